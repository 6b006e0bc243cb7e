// Stand-in for Minecraft's resource id, namespace:path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Accepts any characters, unlike Minecraft's parser, which rejects ids with characters outside
     * its allowed set.
     */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        return new ResourceLocation(colon < 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }
}

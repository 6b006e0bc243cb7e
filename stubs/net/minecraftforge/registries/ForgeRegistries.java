// Stand-in for Forge's registries: the items by id.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<V> extends HashMap<ResourceLocation, V> {
        /**
         * An unknown id gives null here; Forge's item registry gives air.
         */
        public V getValue(ResourceLocation key) {
            return get(key);
        }
    }
}

// Stand-in for Minecraft's item stack: m_41720_ is its item.
package net.minecraft.world.item;

public record ItemStack(Item m_41720_) {
}

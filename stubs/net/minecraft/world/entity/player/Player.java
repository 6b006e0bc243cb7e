// Stand-in for Minecraft's player: what each hand (main, off) holds and where the player stands.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Player {
    public final ItemStack[] hands = {new ItemStack(Items.f_41852_), new ItemStack(Items.f_41852_)};
    public BlockPos position = new BlockPos(0, 64, 0);

    public ItemStack m_21205_() {
        return hands[0];
    }

    public ItemStack m_21206_() {
        return hands[1];
    }

    public BlockPos m_20183_() {
        return position;
    }
}

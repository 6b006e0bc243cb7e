// Stand-in for Minecraft's invisible light block, whose LEVEL is its block light.
package net.minecraft.world.level.block;

public class LightBlock extends Block {
    public static final String f_153657_ = "level";

    public LightBlock() {
        defaultState = defaultState.m_61124_(f_153657_, 15);
    }
}

// Stand-in for Minecraft's blocks: the light block and air.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_152480_ = new LightBlock();
    public static final Block f_50016_ = new Block();
}

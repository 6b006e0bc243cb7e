// Stand-in for Minecraft's items, each registered under minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Items enter the registry only when this class initializes, whereas Minecraft registers every
 * vanilla item during startup.
 */
public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42000_ = register("torch");
    public static final Item f_42053_ = register("soul_torch");
    public static final Item f_42778_ = register("lantern");
    public static final Item f_42779_ = register("soul_lantern");
    public static final Item f_42054_ = register("glowstone");
    public static final Item f_42251_ = register("sea_lantern");
    public static final Item f_42055_ = register("jack_o_lantern");
    public static final Item f_42448_ = register("lava_bucket");
    public static final Item f_151079_ = register("glow_berries");
    public static final Item f_151056_ = register("glow_ink_sac");
    public static final Item f_42585_ = register("blaze_rod");
    public static final Item f_42258_ = register("magma_block");
    public static final Item f_42783_ = register("shroomlight");
    public static final Item f_42001_ = register("end_rod");
    public static final Item f_41978_ = register("redstone_torch");

    private static Item register(String name) {
        Item item = new Item();
        ForgeRegistries.ITEMS.put(new ResourceLocation("minecraft", name), item);
        return item;
    }
}

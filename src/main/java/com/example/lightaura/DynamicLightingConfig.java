/*
 * Declares a client config with ranged tick and light settings and a list of item=level strings,
 * and builds it once when the class initializes. On a reload it calls
 * DynamicLightingMod.applyConfig, which reads these values back. getLightItemsFromConfig parses
 * the list into an item-to-level map through the Forge item registry.
 */
package com.example.lightaura;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "lightaura", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DynamicLightingConfig {
    private static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

    // Config values
    public static ForgeConfigSpec.IntValue UPDATE_FREQUENCY;
    public static ForgeConfigSpec.IntValue DEFAULT_LIGHT_LEVEL;
    public static ForgeConfigSpec.IntValue CLEANUP_DELAY;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> LIGHT_ITEMS;

    public static final ForgeConfigSpec CLIENT_CONFIG;

    static {
        CLIENT_BUILDER.comment("Dynamic Lighting Mod Configuration");

        UPDATE_FREQUENCY = CLIENT_BUILDER
                .comment("How often to update dynamic lighting in ticks (1-20, lower = more frequent)")
                .defineInRange("updateFrequency", 2, 1, 20);

        DEFAULT_LIGHT_LEVEL = CLIENT_BUILDER
                .comment("Default light level for items not specifically defined")
                .defineInRange("defaultLightLevel", 14, 1, 15);

        CLEANUP_DELAY = CLIENT_BUILDER
                .comment("How long light persists after the source is removed (in ticks)")
                .defineInRange("cleanupDelay", 5, 1, 100);

        // The validator only requires a String containing "=", so entries such as "a=b=c" or
        // "x=abc" pass here and are dropped later while parsing.
        LIGHT_ITEMS = CLIENT_BUILDER
                .comment("Custom items and their light levels (format: 'modid:item_name=level')")
                .defineList("lightItems",
                        new ArrayList<>(),
                        entry -> entry instanceof String && ((String) entry).contains("="));

        // build() must come after every define call, since a value defined later would not belong
        // to CLIENT_CONFIG.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Config loaded
    }

    /**
     * Only reloads trigger applyConfig; onLoad does nothing.
     */
    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        // Config reloaded
        DynamicLightingMod.applyConfig();
    }

    public static Map<Item, Integer> getLightItemsFromConfig() {
        Map<Item, Integer> result = new HashMap<>();

        for (String entry : LIGHT_ITEMS.get()) {
            // Each entry is parsed on its own, so any exception, such as a missing or non-numeric
            // level, skips just that entry.
            try {
                String[] parts = entry.split("=");
                String itemName = parts[0];
                // Example: "minecraft:torch=12" splits into "minecraft:torch" and 12. The level is
                // not clamped to any range here.
                int lightLevel = Integer.parseInt(parts[1]);

                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(itemName));
                // A null lookup result skips the entry.
                if (item != null) {
                    // If the same item appears twice, the later entry overwrites the earlier one.
                    result.put(item, lightLevel);
                }
            } catch (Exception e) {
                // Invalid entry, skip
            }
        }

        return result;
    }
}

package com.example.lightaura;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(DynamicLightingMod.MOD_ID)
public class DynamicLightingMod {
    public static final String MOD_ID = "lightaura";
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Tracks one placed light per position. lastUpdate uses the same tick count as
     * level.m_46467_().
     */
    private static class LightSource {
        public int lightLevel;
        public long lastUpdate;
        public boolean isActive;

        public LightSource(int lightLevel, long lastUpdate) {
            this.lightLevel = lightLevel;
            this.lastUpdate = lastUpdate;
            this.isActive = true;
        }
    }

    // Keep track of all locations near players that emit light
    private static final Map<BlockPos, LightSource> lightBlocks = new ConcurrentHashMap<>();
    /**
     * Holds the positions touched in the current tick. Each position gets at most one
     * updateLightAt per tick, and the set is emptied by applyLightUpdates.
     */
    private static final Set<BlockPos> pendingUpdates = new HashSet<>();

    private static final Map<Item, Integer> lightItems = new HashMap<>();
    /**
     * This value is the divisor of the tick check in onClientTick, so it must stay at 1 or more.
     * The config range 1-20 keeps it there.
     */
    private static int updateFrequency = 2; // Config value
    private static int cleanupDelay = 5; // Config value
    private static int currentPlayerLightLevel = 0;
    private static BlockPos lastPlayerPos = null;

    /**
     * Default items are set here, before clientSetup runs applyConfig, so a config entry for the
     * same item overrides the default level.
     */
    public DynamicLightingMod() {
        // Load config values during client setup
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::clientSetup);

        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, DynamicLightingConfig.CLIENT_CONFIG);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);

        // Set up default light items
        setupLightItems();
    }

    private void clientSetup(FMLClientSetupEvent event) {
        LOGGER.info("Dynamic Lighting Mod initialized");

        // Load config values
        applyConfig();
    }

    /**
     * Runs at client setup and again on every config reload. putAll adds new items and overwrites
     * levels of items already in the map.
     */
    static void applyConfig() {
        updateFrequency = DynamicLightingConfig.UPDATE_FREQUENCY.get();
        cleanupDelay = DynamicLightingConfig.CLEANUP_DELAY.get();

        // Load items from config
        lightItems.putAll(DynamicLightingConfig.getLightItemsFromConfig());
    }

    private void setupLightItems() {
        lightItems.put(Items.f_42000_, 14);
        lightItems.put(Items.f_42053_, 10);
        lightItems.put(Items.f_42778_, 15);
        lightItems.put(Items.f_42779_, 10);
        lightItems.put(Items.f_42054_, 15);
        lightItems.put(Items.f_42251_, 15);
        lightItems.put(Items.f_42055_, 15);
        lightItems.put(Items.f_42448_, 15);
        lightItems.put(Items.f_151079_, 8);
        lightItems.put(Items.f_151056_, 10);
        lightItems.put(Items.f_42585_, 10);
        lightItems.put(Items.f_42258_, 13);
        lightItems.put(Items.f_42783_, 15);
        lightItems.put(Items.f_42001_, 14);
        lightItems.put(Items.f_41978_, 7);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks fire in two phases; acting only on END does the work once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;

        // Both are null while no world is loaded.
        if (player == null || level == null) return;

        // Only update light every X ticks to reduce performance impact
        if (level.m_46467_() % updateFrequency != 0) return;

        // Check player's held items for light sources
        ItemStack mainHandItem = player.m_21205_();
        ItemStack offHandItem = player.m_21206_();

        // Starts at 0 and keeps the brighter hand. With 10 in the main hand and 15 in the off
        // hand, the result is 15. A value of 0 means neither hand holds a listed item.
        int lightLevel = 0;

        // Check items in both hands
        if (lightItems.containsKey(mainHandItem.m_41720_())) {
            lightLevel = Math.max(lightLevel, lightItems.get(mainHandItem.m_41720_()));
        }
        if (lightItems.containsKey(offHandItem.m_41720_())) {
            lightLevel = Math.max(lightLevel, lightItems.get(offHandItem.m_41720_()));
        }

        // Update current light level
        currentPlayerLightLevel = lightLevel;

        // Get player's position - where we'll place our light
        BlockPos playerPos = player.m_20183_();

        // If light is needed
        if (lightLevel > 0) {
            // Only the player's current block gets a light. Blocks the player has left are cleared
            // by cleanupLightSources.
            placeLightSource(player, level, lightLevel);
        } else {
            // No light needed, clean up any existing light at player position
            removeLightAtPosition(level, playerPos);
        }

        // Clean up any old light sources that are no longer being updated
        cleanupLightSources(level, level.m_46467_(), playerPos);

        // Ensure any lighting changes are applied
        applyLightUpdates(level);

        lastPlayerPos = playerPos;
    }

    /**
     * A tracked light is rewritten only when the new level is brighter or the old record is
     * inactive. At an equal level the old lastUpdate stays, and cleanup skips the player's own
     * position.
     */
    private void placeLightSource(Player player, Level level, int lightLevel) {
        BlockPos playerPos = player.m_20183_();
        LightSource existingLight = lightBlocks.get(playerPos);

        // Don't replace an existing light source with same or lower brightness
        boolean shouldUpdateLight = existingLight == null ||
                existingLight.lightLevel < lightLevel ||
                !existingLight.isActive;

        if (shouldUpdateLight) {
            // Update tracking of light source
            if (existingLight == null) {
                lightBlocks.put(playerPos, new LightSource(lightLevel, level.m_46467_()));
            } else {
                existingLight.lightLevel = lightLevel;
                existingLight.lastUpdate = level.m_46467_();
                existingLight.isActive = true;
            }

            // Mark for update
            if (!pendingUpdates.contains(playerPos)) {
                pendingUpdates.add(playerPos);
                // Place light immediately at player position
                updateLightAt(level, playerPos, lightLevel);
            }
        }
    }

    /**
     * Does nothing unless the position is tracked. The tracking record is dropped right away.
     */
    private void removeLightAtPosition(Level level, BlockPos pos) {
        if (lightBlocks.containsKey(pos)) {
            // Mark as inactive for cleanup
            lightBlocks.get(pos).isActive = false;
            lightBlocks.get(pos).lastUpdate = level.m_46467_() - cleanupDelay; // Make it eligible for immediate cleanup

            // Mark for update (remove light)
            if (!pendingUpdates.contains(pos)) {
                pendingUpdates.add(pos);
                updateLightAt(level, pos, 0);
            }

            // Remove from tracking immediately
            lightBlocks.remove(pos);
        }
    }

    /**
     * The player's current position is never removed here. With cleanupDelay 5 and lastUpdate 100,
     * a light survives at tick 105 (a gap of 5) and is removed at 106.
     */
    private void cleanupLightSources(Level level, long currentTime, BlockPos currentPlayerPos) {
        Set<BlockPos> toRemove = new HashSet<>();

        for (Map.Entry<BlockPos, LightSource> entry : lightBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            LightSource lightSource = entry.getValue();

            // Don't clean up newly created lights at the player's position
            if (pos.equals(currentPlayerPos)) {
                continue;
            }

            // Clean up lights that are inactive or haven't been updated for too long
            if (!lightSource.isActive || currentTime - lightSource.lastUpdate > cleanupDelay) {
                toRemove.add(pos);

                // Make sure the light is removed from the world
                if (!pendingUpdates.contains(pos)) {
                    pendingUpdates.add(pos);
                    updateLightAt(level, pos, 0);
                }
            }
        }

        // Remove entries from the tracking map
        for (BlockPos pos : toRemove) {
            lightBlocks.remove(pos);
        }
    }

    /**
     * A light is placed only where the block passes m_60795_() or already is Blocks.f_152480_.
     * Removal only replaces Blocks.f_152480_, so other blocks are left alone. Exceptions are
     * logged so one bad position doesn't stop the tick.
     */
    private void updateLightAt(Level level, BlockPos pos, int lightLevel) {
        try {
            if (lightLevel > 0) {
                // Debug logging
                LOGGER.debug("Setting light level {} at {}", lightLevel, pos);

                // Check if we can place light at this position
                BlockState currentState = level.m_8055_(pos);
                if (currentState.m_60795_() || currentState.m_60713_(Blocks.f_152480_)) {
                    // Place the light block directly in the chunk
                    level.m_46745_(pos).m_6978_(pos, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, lightLevel), false);
                }

            } else {
                // Debug logging
                LOGGER.debug("Removing light at {}", pos);

                // Set back to air if it's our light block
                BlockState currentState = level.m_8055_(pos);
                if (currentState.m_60713_(Blocks.f_152480_)) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error updating light at " + pos, e);
        }
    }

    /**
     * Passes every position touched this tick to the light engine's m_7174_, then clears the set
     * so the next tick starts empty.
     */
    private void applyLightUpdates(Level level) {
        if (!pendingUpdates.isEmpty()) {
            // Force light update for all pending blocks
            LevelLightEngine lightEngine = level.m_5518_();
            for (BlockPos pos : pendingUpdates) {
                lightEngine.m_7174_(pos);
            }
            pendingUpdates.clear();
        }
    }
}

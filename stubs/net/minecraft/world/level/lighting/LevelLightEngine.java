// Stand-in for Minecraft's light engine: the block light (a light block's LEVEL) at each position checked.
package net.minecraft.world.level.lighting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LightBlock;

public class LevelLightEngine {
    public final Map<BlockPos, Integer> blockLight = new LinkedHashMap<>();
    private final Level level;

    public LevelLightEngine(Level level) {
        this.level = level;
    }

    public void m_7174_(BlockPos pos) {
        // Immediate and unspread, unlike Minecraft's queued, spreading light.
        blockLight.put(pos, level.m_8055_(pos).values().getOrDefault(LightBlock.f_153657_, 0));
    }
}

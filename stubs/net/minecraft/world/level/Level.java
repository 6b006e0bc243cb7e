// Stand-in for Minecraft's level: one chunk of blocks (air where none is set) and the game time.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.lighting.LevelLightEngine;

public class Level {
    private final LevelChunk chunk = new LevelChunk();
    private final LevelLightEngine lightEngine = new LevelLightEngine(this);
    public long gameTime;

    public long m_46467_() {
        return gameTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return chunk.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Gives the one chunk whatever pos is, unlike Minecraft, which returns the chunk that contains
     * pos.
     */
    public LevelChunk m_46745_(BlockPos pos) {
        return chunk;
    }

    public void m_7731_(BlockPos pos, BlockState state, int flags) {
        chunk.m_6978_(pos, state, false);
    }

    public LevelLightEngine m_5518_() {
        return lightEngine;
    }
}

// Stand-in for Minecraft's chunk: the block states set in it.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        return blocks.put(pos, state);
    }
}

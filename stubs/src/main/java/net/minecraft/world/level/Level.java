// Stand-in for Minecraft's Level: block states by position, and the block updates it has sent.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<BlockPos> sentUpdates = new ArrayList<>();

    public BlockState m_8055_(BlockPos pos) { return blocks.get(pos); }

    /** True when that changed what stood there. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return !state.equals(blocks.put(pos, state)); }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sentUpdates.add(pos); }
}

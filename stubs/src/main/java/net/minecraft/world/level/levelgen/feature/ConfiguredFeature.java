// Stand-in for Minecraft's ConfiguredFeature: places one block state.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record ConfiguredFeature(BlockState state) {

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        // Minecraft's ConfiguredFeature hands placement to its Feature, while this one only sets
        // its single state.
        return level.m_7731_(pos, state, 2);
    }
}

/*
 * After a configured feature's place method reports success on a ServerLevel, this sends a block
 * update to every position in the cube extending 8 blocks each way from the placement origin. The
 * current block state is passed as both the old and the new state. Failed placements, and levels
 * that are not a ServerLevel, get no updates.
 */
package net.dallatec.foolishfixmod.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ConfiguredFeature.class)
public class ConfiguredFeatureMixin {

    // place(WorldGenLevel, ChunkGenerator, RandomSource, BlockPos) 返回后，通知周围区域的方块更新
    @Inject(
            method = "place(Lnet/minecraft/world/level/WorldGenLevel;Lnet/minecraft/world/level/chunk/ChunkGenerator;Lnet/minecraft/util/RandomSource;Lnet/minecraft/core/BlockPos;)Z",
            at = @At("RETURN"),
            remap = true
    )
    private void afterPlace(WorldGenLevel level,
                            ChunkGenerator generator,
                            RandomSource random,
                            BlockPos pos,
                            CallbackInfoReturnable<Boolean> cir) {

        // A false or null result skips the updates; only a successful placement continues.
        if (cir.getReturnValue() != Boolean.TRUE) return;
        // Any other WorldGenLevel implementation returns here without updates.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Offsets of -8 to +8 inclusive give 17 positions per axis, which is 4913 positions. For
        // an origin at (0,64,0), x and z run from -8 to 8 and y from 56 to 72.
        BlockPos.m_121990_(
                pos.m_7918_(-8, -8, -8),
                pos.m_7918_(8, 8, 8)
        ).forEach(blockPos -> {
            // Each position costs two m_8055_ reads and one m_7260_ call with flag 3.
            serverLevel.m_7260_(
                    blockPos,
                    serverLevel.m_8055_(blockPos),
                    serverLevel.m_8055_(blockPos),
                    3
            );
        });
    }
}

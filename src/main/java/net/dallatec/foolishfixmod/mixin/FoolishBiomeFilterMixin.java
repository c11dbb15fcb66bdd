/*
 * Cancels FoolishModBiomes.addParameterPoint at its start when the point's biome key is in the
 * disabled set from FoolishFixConfig, so that pair never reaches the list.
 */
package net.dallatec.foolishfixmod.mixin;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Set;

import net.dallatec.foolishfixmod.FoolishFixConfig;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// FoolishBiomeFilterMixin 用于在 Foolish MOD 向维度添加参数点时进行过滤。
@Pseudo
@Mixin(targets = "net.mcreator.foolish.init.FoolishModBiomes", remap = false)
public class FoolishBiomeFilterMixin {

    // 拦截参数点添加逻辑，
    // 检查参数点对应的生物群系是否在 FoolishFixConfig 的屏蔽列表中。
    @Inject(method = "addParameterPoint", at = @At("HEAD"), cancellable = true, remap = false)
    private static void filterParameterPoint(
            List<Pair<Climate.ParameterPoint, Holder<Biome>>> parameters,
            Pair<Climate.ParameterPoint, Holder<Biome>> point,
            CallbackInfo ci) {

        // The second element of the pair is the biome holder whose key is checked.
        Holder<Biome> holder = point.getSecond();

        // 检查生物群系是否被黑名单屏蔽
        holder.m_203543_().ifPresent(key -> {
            // This runs only when m_203543_ yields a key, so a holder without one is never
            // filtered and its point is still added.
            ResourceLocation loc = key.m_135782_();
            // The set is fetched again on every call, so changes to the config affect later
            // points. A null set filters nothing.
            Set<ResourceLocation> disabledBiomes = FoolishFixConfig.getDisabledBiomes();

            // 生物群系在屏蔽列表中时，不向参数列表添加参数点。
            if (disabledBiomes != null && disabledBiomes.contains(loc)) {
                // Cancelling inside the lambda works because the lambda captures ci, which still
                // applies to the running call.
                ci.cancel();
            }
        });
    }
}

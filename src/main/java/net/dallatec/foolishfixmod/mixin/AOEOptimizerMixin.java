/*
 * Throttles the onEntityTick handlers of the five listed AOE response procedure classes by
 * cancelling them at their start unless a per-entity sum is a multiple of 5. @Pseudo lets the
 * mixin apply even when those target classes are absent.
 */
package net.dallatec.foolishfixmod.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = {
        "net.mcreator.foolish.procedures.AOEResponseProcedure",
        "net.mcreator.foolish.procedures.AOEResponse1Procedure",
        "net.mcreator.foolish.procedures.AOEResponse2Procedure",
        "net.mcreator.foolish.procedures.AOEResponse3Procedure",
        "net.mcreator.foolish.procedures.AOEResponse4Procedure"
}, remap = false)
public class AOEOptimizerMixin {
    @Inject(method = "onEntityTick", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onEntityTickOptimized(LivingEvent.LivingTickEvent event, CallbackInfo ci) {
        LivingEntity entity = event.getEntity();
        // A null entity is left alone, so the original handler runs in full.
        if (entity == null)
            return;
        // Adding m_19879_ spreads entities across different ticks: with f_19797_ 7 and m_19879_ 3,
        // 10 % 5 == 0 and the handler runs, while at 8 the sum 11 gives 1 and the handler is
        // cancelled.
        if ((entity.f_19797_ + entity.m_19879_()) % 5 != 0) {
            ci.cancel();
        }
    }
}

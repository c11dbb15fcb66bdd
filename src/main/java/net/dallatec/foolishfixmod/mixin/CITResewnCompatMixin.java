/*
 * Hooks four cached lookups of the CIT Resewn ActiveCITs class and ends each one early for stacks
 * whose item's registry key has the namespace "foolish". The model, armor texture and elytra
 * texture lookups then return null, and the enchantment lookup returns an empty list. Each
 * injection runs at HEAD and is cancellable, so setting a return value skips the rest of the
 * target method. Every other stack runs through unchanged. @Pseudo lets this apply even when CIT
 * Resewn is not loaded.
 */
package net.dallatec.foolishfixmod.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "shcm.shsupercm.forge.citresewn.ActiveCITs", remap = false)
public class CITResewnCompatMixin {

    @Inject(method = "getItemModelCached", at = @At("HEAD"), cancellable = true, remap = false)
    private void ignoreFoolishItems(ItemStack stack, Level world, LivingEntity entity, int seed, CallbackInfoReturnable<BakedModel> cir) {
        // Null stacks, stacks for which m_41619_ is true, and stacks with a null item are not
        // checked, so the lookup proceeds for them.
        if (stack != null && !stack.m_41619_() && stack.m_41720_() != null) {
            ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (loc != null && "foolish".equals(loc.m_135827_())) {
                // Setting the return value cancels the method here, so the cached model lookup is
                // skipped and null is returned.
                cir.setReturnValue(null);
            }
        }
    }

    @Inject(method = "getArmorTexturesCached", at = @At("HEAD"), cancellable = true, remap = false)
    private void ignoreFoolishArmor(ItemStack stack, Level world, LivingEntity livingEntity, CallbackInfoReturnable<Map<String, ResourceLocation>> cir) {
        // Same guard as the model hook; every hook checks the stack the same way before it reads
        // the registry key.
        if (stack != null && !stack.m_41619_() && stack.m_41720_() != null) {
            ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (loc != null && "foolish".equals(loc.m_135827_())) {
                // Returns a null texture map instead of consulting the armor cache.
                cir.setReturnValue(null);
            }
        }
    }

    @Inject(method = "getElytraTextureCached", at = @At("HEAD"), cancellable = true, remap = false)
    private void ignoreFoolishElytra(ItemStack stack, Level world, LivingEntity livingEntity, CallbackInfoReturnable<ResourceLocation> cir) {
        if (stack != null && !stack.m_41619_() && stack.m_41720_() != null) {
            ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (loc != null && "foolish".equals(loc.m_135827_())) {
                // Returns a null elytra texture, so the remaining lookup steps are skipped.
                cir.setReturnValue(null);
            }
        }
    }

    @Inject(method = "getCITEnchantment", at = @At("HEAD"), cancellable = true, remap = false)
    private void ignoreFoolishEnchantments(ItemStack stack, Level world, LivingEntity livingEntity, CallbackInfoReturnable<List<?>> cir) {
        if (stack != null && !stack.m_41619_() && stack.m_41720_() != null) {
            ResourceLocation loc = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (loc != null && "foolish".equals(loc.m_135827_())) {
                // Unlike the other three hooks, this one returns an empty list rather than null,
                // and builds a new list on each call.
                cir.setReturnValue(new ArrayList<>());
            }
        }
    }
}

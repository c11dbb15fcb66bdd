/*
 * After an atlas stitch result's getSprite lookup, a request in the "foolish" namespace that found
 * no sprite is tried again with ".png" appended to its path, using the sprite map of the stitch
 * preparations. Any sprite found there replaces the null result. Other namespaces, and lookups
 * that already succeeded, are left unchanged.
 */
package net.dallatec.foolishfixmod.mixin;

import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.AtlasSet;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AtlasSet.StitchResult.class)
public class AtlasStitchResultMixin {

    /**
     * Shadowed stitch preparations; f_243807_() supplies the location-to-sprite map used for the
     * retry.
     */
    @Shadow
    private SpriteLoader.Preparations f_244211_;

    @Inject(method = "getSprite", at = @At("RETURN"), cancellable = true)
    private void fixCITResewnPngBug(ResourceLocation pLocation, CallbackInfoReturnable<TextureAtlasSprite> cir) {
        if (pLocation == null || !"foolish".equals(pLocation.m_135827_())) {
            return;
        }

        if (cir.getReturnValue() == null && this.f_244211_ != null) {
            // For example, foolish:item/sword becomes foolish:item/sword.png, with the namespace
            // kept and only the path extended.
            ResourceLocation withPng = new ResourceLocation(pLocation.m_135827_(), pLocation.m_135815_() + ".png");

            TextureAtlasSprite fixedSprite = this.f_244211_.f_243807_().get(withPng);

            if (fixedSprite != null) {
                // If the ".png" key also misses, the original null result stays.
                cir.setReturnValue(fixedSprite);
            }
        }
    }
}

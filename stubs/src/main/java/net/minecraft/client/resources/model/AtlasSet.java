// Stand-in for Minecraft's AtlasSet: a StitchResult looks sprites up in its Preparations.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.*;
import net.minecraft.resources.ResourceLocation;

public class AtlasSet {

    public static class StitchResult {

        private SpriteLoader.Preparations f_244211_;

        public StitchResult(SpriteLoader.Preparations preparations) { this.f_244211_ = preparations; }

        public TextureAtlasSprite getSprite(ResourceLocation id) { return f_244211_.f_243807_().get(id); }
    }
}

// Stand-in for Minecraft's SpriteLoader: Preparations hold an atlas's sprites by id.
package net.minecraft.client.renderer.texture;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class SpriteLoader {

    public record Preparations(Map<ResourceLocation, TextureAtlasSprite> f_243807_) {
    }
}

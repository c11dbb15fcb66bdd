// Stand-in for Minecraft's TextureAtlasSprite: a sprite stitched from a texture file.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation file) {
}

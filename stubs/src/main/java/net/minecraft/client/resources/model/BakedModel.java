// Stand-in for Minecraft's BakedModel: a model baked from a texture.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation texture) {
}

// Stand-in for Minecraft's Biome: its features, an ordered list per generation step.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Biome {

    public final List<List<PlacedFeature>> features;

    public Biome(List<List<PlacedFeature>> features) { this.features = features; }
}

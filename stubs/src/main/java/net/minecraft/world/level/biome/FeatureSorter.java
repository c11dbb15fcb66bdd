// Stand-in for Minecraft's FeatureSorter: orders each generation step's features so that every biome's own order
// holds, and fails on a cycle between those orders.
package net.minecraft.world.level.biome;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class FeatureSorter {

    public record StepFeatureData(List<PlacedFeature> f_220624_) {
    }

    public static <T> List<StepFeatureData> m_220603_(List<T> biomes, Function<T, List<List<PlacedFeature>>> toFeatures, boolean reportCycles) {
        List<StepFeatureData> steps = new ArrayList<>();
        for (int step = 0; ; step++) {
            int index = step;
            List<List<PlacedFeature>> orders = biomes.stream().map(toFeatures).filter(perStep -> perStep.size() > index).map(perStep -> perStep.get(index)).toList();
            if (orders.isEmpty())
                return steps;
            // Next comes a feature that no biome places after one still to come.
            Set<PlacedFeature> features = new LinkedHashSet<>();
            orders.forEach(features::addAll);
            List<PlacedFeature> order = new ArrayList<>();
            while (order.size() < features.size())
                order.add(features.stream().filter(f -> !order.contains(f) && orders.stream().allMatch(o -> order.containsAll(o.subList(0, Math.max(0, o.indexOf(f))))))
                        .findFirst().orElseThrow(() -> new IllegalStateException("Feature order cycle found in step " + index)));
            steps.add(new StepFeatureData(order));
        }
    }
}

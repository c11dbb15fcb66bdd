// Stand-in for the Foolish mod's biomes: at server start each gets a climate point, and all features are sorted.
package net.mcreator.foolish.init;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.*;

public class FoolishModBiomes {

    public static void addParameterPoint(List<Pair<Climate.ParameterPoint, Holder<Biome>>> parameters,
            Pair<Climate.ParameterPoint, Holder<Biome>> point) { parameters.add(point); }

    public static List<FeatureSorter.StepFeatureData> onServerAboutToStart(
            List<Pair<Climate.ParameterPoint, Holder<Biome>>> parameters, List<Holder<Biome>> biomes) {
        for (int i = 0; i < biomes.size(); i++)
            if (biomes.get(i).key().location().m_135827_().equals("foolish"))
                addParameterPoint(parameters, Pair.of(new Climate.ParameterPoint(i), biomes.get(i)));
        // javac names this lambda lambda$onServerAboutToStart$1, as the one nested in it takes $0.
        Supplier<List<FeatureSorter.StepFeatureData>> featuresPerStep =
                () -> FeatureSorter.m_220603_(biomes, (Holder<Biome> biome) -> biome.value().features, true);
        return featuresPerStep.get();
    }
}

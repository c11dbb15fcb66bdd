/*
 * Sets up a Forge common config with one list of biome id strings under a "biomes" section. The
 * static block builds the spec and its typed holder together, so both always describe the same
 * settings. getDisabledBiomes reads the current list and turns it into a set of ResourceLocations.
 * The two event handlers are subscribed on the mod bus but have empty bodies.
 */
package net.dallatec.foolishfixmod;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber(modid = FoolishFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FoolishFixConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final CommonConfig COMMON;

    static {
        // configure runs the CommonConfig constructor against the builder and then builds the
        // spec, so the spec holds exactly the entries that constructor defines.
        final Pair<CommonConfig, ForgeConfigSpec> specPair =
                new ForgeConfigSpec.Builder().configure(CommonConfig::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    public static class CommonConfig {

        public final ForgeConfigSpec.ConfigValue<List<? extends String>> disabledBiomes;

        CommonConfig(ForgeConfigSpec.Builder builder) {
            // Every entry defined until the pop below sits inside the "biomes" section; the pop
            // closes it so any later entry would land at the top level.
            builder.comment("Foolish Fix Configuration").push("biomes");

            // The default is an empty list, and the validator accepts any String element.
            disabledBiomes = builder
                    .comment(
                            "List of Foolish biomes that should NOT generate.",
                            "Example: [\"foolish:aspen_forest\", \"foolish:darkened_forest\"]"
                    )
                    .defineList(
                            "disabledBiomes",
                            ArrayList::new,
                            o -> o instanceof String
                    );

            builder.pop();
        }
    }

    public static Set<ResourceLocation> getDisabledBiomes() {
        // Each string is parsed as "namespace:path", so "foolish:aspen_forest" becomes namespace
        // foolish and path aspen_forest, while a bare "aspen_forest" gets the minecraft namespace.
        // Duplicates collapse in the set.
        return COMMON.disabledBiomes.get()
                .stream()
                .map(ResourceLocation::new)
                .collect(Collectors.toSet());
    }

    @SubscribeEvent
    public static void onConfigLoad(ModConfigEvent.Loading configEvent) {
    }

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading configEvent) {
    }
}

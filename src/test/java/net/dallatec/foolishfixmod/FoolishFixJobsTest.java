/*
 * Runs each FoolishFixMod job through ForgeHost.start, which resets the game bus, the wood type
 * registry and the Every Compat modules, then finds, constructs and sets up the mods. The start
 * helper first writes or deletes the COMMON config in the test's folder, so each start reads
 * exactly the [biomes] text it is given. The other jobs are reached through the library methods
 * they hook. stderrOf captures what the mod prints when it reports a failure rather than throwing.
 */
package net.dallatec.foolishfixmod;

import static net.minecraftforge.fml.ForgeHost.biome;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Pair;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.dallatec.foolishfixmod.compat.FoolishWoodModule;
import net.mcreator.foolish.init.FoolishModBiomes;
import net.mcreator.foolish.procedures.AOEResponseProcedure;
import net.mehvahdjukaar.every_compat.api.EveryCompatAPI;
import net.mehvahdjukaar.moonlight.api.set.wood.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.AtlasSet;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import shcm.shsupercm.forge.citresewn.ActiveCITs;

/** Each job from its start: the stand-in host, or a target that Mixin wove. */
class FoolishFixJobsTest {

    static {
        // A target class loaded before the boot is never woven.
        MixinHostService.boot();
    }

    /**
     * JUnit makes a new folder for each test, so a config file never carries over from one test to
     * the next.
     */
    @TempDir
    Path game;

    /** Starts the host in game, with this text under [biomes] as the COMMON config, or with none. */
    private EventBus start(String biomes, String... otherMods) throws Exception {
        // ForgeHost builds this name from the mod id foolishfixmod and the kind COMMON in lower
        // case, giving config/foolishfixmod-common.toml.
        Path file = Files.createDirectories(game.resolve("config")).resolve("foolishfixmod-common.toml");
        // A test may start more than once, and without this delete start(null) would still read
        // the earlier text instead of finding no file.
        Files.deleteIfExists(file);
        if (biomes != null)
            Files.writeString(file, "[biomes]\n" + biomes);
        return (EventBus) ForgeHost.start(game, otherMods);
    }

    /**
     * Swaps System.err for an autoflushing buffer while run executes and restores it in finally,
     * so a failing assertion inside run never leaves the stream redirected.
     */
    private static String stderrOf(Executable run) throws Throwable {
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            run.execute();
        } finally {
            System.setErr(stderr);
        }
        return out.toString();
    }

    private static ResourceLocation id(String id) {
        return new ResourceLocation(id);
    }

    @Test
    void theModLoadsWithItsListenersAndConfig() throws Exception {
        EventBus modBus = start("disabledBiomes = [\"foolish:aspen_forest\"]", "everycomp");
        // The mod instance is registered as an object on the game bus, and its config class as a
        // class on the mod bus.
        assertTrue(((EventBus) MinecraftForge.EVENT_BUS).listeners.keySet().stream().anyMatch(FoolishFixMod.class::isInstance));
        assertTrue(modBus.listeners.containsKey(FoolishFixConfig.class));
        assertEquals(Set.of(id("foolish:aspen_forest")), FoolishFixConfig.getDisabledBiomes());
        // Thirteen wood types resolve with everycomp listed; a start without it leaves the
        // registry empty, as the later test shows.
        assertEquals(13, WoodTypeRegistry.INSTANCE.types.size());
    }

    @Test
    void disabledBiomesAreReadFromTheCorrectedConfig() throws Exception {
        // Worked case: foolish:aspen_forest stays, aspen_forest gets the minecraft namespace, the
        // repeat collapses in the set and the 5 is left out, giving two ids.
        start("disabledBiomes = [\"foolish:aspen_forest\", \"aspen_forest\", \"foolish:aspen_forest\", 5]");
        assertEquals(Set.of(id("foolish:aspen_forest"), id("minecraft:aspen_forest")), FoolishFixConfig.getDisabledBiomes());
        // With no file there is no list, so setConfig puts in the default, which comes out empty.
        start(null);
        assertEquals(Set.of(), FoolishFixConfig.getDisabledBiomes());
        // The capital letter and the space get through the start but fail ResourceLocation's
        // pattern, so the IllegalArgumentException comes only when getDisabledBiomes builds the
        // ids.
        start("disabledBiomes = [\"foolish:Aspen Forest\"]");
        assertThrows(IllegalArgumentException.class, FoolishFixConfig::getDisabledBiomes);
    }

    @Test
    void everyCompatGetsTheFoolishWoodTypesWhenPresent() throws Throwable {
        EventBus modBus = start(null, "everycomp");
        assertEquals("foolish", assertInstanceOf(FoolishWoodModule.class, EveryCompatAPI.MODULES.get("foolish")).shortName);
        Map<ResourceLocation, WoodType> types = WoodTypeRegistry.INSTANCE.types;
        WoodType aspen = types.get(id("foolish:aspen"));
        // Blocks print as their registry ids, so this checks that the log, the planks and the
        // stripped_wood child resolve to the foolish blocks of those names.
        assertEquals("[Block{foolish:aspen_log}, Block{foolish:aspen_planks}, Block{foolish:stripped_aspen_wood}]",
                List.of(aspen.log(), aspen.planks(), aspen.children().get("stripped_wood")).toString());
        assertEquals("[wood, stripped_log, stripped_wood, slab, stairs, fence, fence_gate, button, pressure_plate, door, trapdoor]",
                aspen.children().keySet().toString());
        // Nightshade has neither a wood nor a stripped_wood child, so its keys are aspen's without
        // those two.
        assertEquals("[stripped_log, slab, stairs, fence, fence_gate, button, pressure_plate, door, trapdoor]",
                types.get(id("foolish:nightshade")).children().keySet().toString());

        // Every Compat refuses the module a second time.
        String stderr = stderrOf(() -> modBus.post(new FMLCommonSetupEvent()));
        // A second common setup makes registerModule throw, because foolish is already a key of
        // MODULES, yet the post returns and the message appears on stderr.
        assertTrue(stderr.contains("FoolishFix: Error Every Compat: Module foolish is already registered"), stderr);

        // Nothing is added back without everycomp, so the module and the wood types depend on that
        // mod being listed.
        start(null);
        assertTrue(EveryCompatAPI.MODULES.isEmpty() && WoodTypeRegistry.INSTANCE.types.isEmpty());
    }

    @Test
    void disabledBiomePointsAreLeftOut() throws Exception {
        start("disabledBiomes = [\"foolish:aspen_forest\"]");
        Climate.ParameterPoint at = new Climate.ParameterPoint(0);
        // All three points share one ParameterPoint, so only the holder decides; the third has a
        // null key.
        var given = List.of(Pair.of(at, biome("foolish:aspen_forest")), Pair.of(at, biome("foolish:grove")), Pair.of(at, new Holder<>(null, new Biome(List.of()))));
        var parameters = new ArrayList<Pair<Climate.ParameterPoint, Holder<Biome>>>();
        given.forEach(point -> FoolishModBiomes.addParameterPoint(parameters, point));
        // Only the disabled aspen_forest point is dropped, and the grove and keyless points keep
        // their order.
        assertEquals(given.subList(1, 3), parameters);
    }

    @Test
    void aFeatureOrderCycleIsMergedOrStillFails() throws Throwable {
        start(null);
        Holder<Biome> plains = new Holder<>(new ResourceKey<>(id("plains")),
                new Biome(List.of(List.of(new PlacedFeature("a"), new PlacedFeature("b")), List.of(new PlacedFeature("c")))));
        List<Object> steps = new ArrayList<>();
        String stderr = stderrOf(() -> {
            // Grove b,c agrees with plains a,b, which gives a, b, c. Grove b,a reverses plains,
            // and that cycle's step 0 comes back as the two lists joined, a, b, b, a. Step 1 stays
            // c.
            for (String[] grove : new String[][] {{"b", "c"}, {"b", "a"}})
                steps.add(FoolishModBiomes.onServerAboutToStart(new ArrayList<>(), List.of(plains, biome("foolish:grove", grove))));
            // With two foolish biomes in conflict the cycle is not merged, and
            // IllegalStateException still escapes.
            assertThrows(IllegalStateException.class, () -> FoolishModBiomes.onServerAboutToStart(new ArrayList<>(), List.of(biome("foolish:grove", "a", "b"), biome("foolish:cliffs", "b", "a"))));
        });
        assertEquals("[[StepFeatureData[f_220624_=[a, b, c]], StepFeatureData[f_220624_=[c]]], "
                + "[StepFeatureData[f_220624_=[a, b, b, a]], StepFeatureData[f_220624_=[c]]]]", steps.toString());
        assertTrue(stderr.contains("FoolishFix: Biome Connection Critical Error"), stderr);
    }

    @Test
    void aoeProceduresRunOnlyWhenTickCountPlusIdIsAMultipleOfFive() throws Exception {
        start(null);
        // Worked cases: id 3 runs on ticks 2 and 7 (sums 5 and 10) and id 7 on ticks 3 and 8,
        // while a null entity is expected to run all five procedures on every tick.
        for (LivingEntity entity : new LivingEntity[] {new LivingEntity(3), new LivingEntity(7), null}) {
            for (int tick = 1; tick <= 10; tick++) {
                int[] expected = AOEResponseProcedure.runs.clone();
                if (entity != null)
                    entity.f_19797_ = tick;
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity));
                for (int i = 0; i < 5 && (entity == null || (tick + entity.m_19879_()) % 5 == 0); i++)
                    expected[i]++;
                assertArrayEquals(expected, AOEResponseProcedure.runs);
            }
        }
    }

    @Test
    void citResewnSkipsFoolishItems() {
        Item sword = new Item();
        Item stick = new Item();
        ForgeRegistries.ITEMS.register(id("foolish:sword"), sword);
        ForgeRegistries.ITEMS.register(id("stick"), stick);
        ActiveCITs cits = new ActiveCITs();
        for (ItemStack stack : List.of(new ItemStack(sword, 1), new ItemStack(stick, 0), new ItemStack(stick, 1))) {
            // Only the stick with count 1 reaches the original lookups; the foolish sword and the
            // count-0 stick must get null or an empty result from all four.
            boolean original = stack.count() == 1 && stack.m_41720_() == stick;
            assertEquals(original, cits.getItemModelCached(stack, null, null, 0) != null);
            assertEquals(original, cits.getArmorTexturesCached(stack, null, null) != null);
            assertEquals(original, cits.getElytraTextureCached(stack, null, null) != null);
            assertEquals(original, !cits.getCITEnchantment(stack, null, null).isEmpty());
        }
    }

    @Test
    void missingFoolishSpritesAreRetriedWithPng() {
        TextureAtlasSprite png = new TextureAtlasSprite(id("foolish:a.png"));
        TextureAtlasSprite plain = new TextureAtlasSprite(id("foolish:b"));
        AtlasSet.StitchResult atlas = new AtlasSet.StitchResult(new SpriteLoader.Preparations(
                Map.of(png.file(), png, plain.file(), plain, id("foolish:b.png"), png, id("c.png"), png)));
        // foolish:a misses, so foolish:a.png is tried and found.
        assertSame(png, atlas.getSprite(id("foolish:a")));
        // foolish:b is found at once, so the retry, which would give png for foolish:b.png, never
        // runs.
        assertSame(plain, atlas.getSprite(id("foolish:b")));
        assertNull(atlas.getSprite(id("foolish:none")));
        // minecraft:c is not retried even though c.png exists, because only the foolish namespace
        // gets the .png retry; foolish:none misses both ways.
        assertNull(atlas.getSprite(id("c")));
    }

    @Test
    void aPlacedFeatureSendsBlockUpdatesAroundItOnAServerLevel() {
        ConfiguredFeature feature = new ConfiguredFeature(new BlockState(new Block()));
        ServerLevel level = new ServerLevel();
        assertTrue(feature.place(level, null, null, new BlockPos(10, 64, -5)));
        // Updates reach every position up to 8 away on each axis: 17 × 17 × 17 = 4913 distinct
        // positions.
        assertEquals(4913, new HashSet<>(level.sentUpdates).size());
        assertTrue(level.sentUpdates.stream().allMatch(p -> Math.abs(p.x() - 10) <= 8 && Math.abs(p.y() - 64) <= 8 && Math.abs(p.z() + 5) <= 8));
        level.sentUpdates.clear();
        // Setting the same state again changes nothing, so place returns false, and the later
        // check shows that no updates were sent.
        assertFalse(feature.place(level, null, null, new BlockPos(10, 64, -5)));
        // This is a WorldGenLevel that is not a ServerLevel, so placing here sets the block but
        // sends no updates.
        class WorldGenRegion extends Level implements WorldGenLevel {
        }
        WorldGenRegion region = new WorldGenRegion();
        assertTrue(feature.place(region, null, null, new BlockPos(0, 0, 0)));
        assertTrue(level.sentUpdates.isEmpty() && region.sentUpdates.isEmpty());
    }
}

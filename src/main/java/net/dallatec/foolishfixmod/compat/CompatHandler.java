/*
 * Connects the Foolish wood sets to Every Compat. init registers one module and then declares each
 * wood type to the shared WoodTypeRegistry. Each declaration goes through addWood, which creates a
 * finder under a "foolish" namespaced id, hands it the log and planks as suppliers, and attaches
 * each other block as a named child by its registry id. Thirteen wood types are declared. The last
 * one, nightshade, uses stem blocks and passes null for wood and stripped wood.
 */
package net.dallatec.foolishfixmod.compat;

import static net.mcreator.foolish.init.FoolishModBlocks.*;

import net.mehvahdjukaar.every_compat.api.EveryCompatAPI;
import net.mehvahdjukaar.moonlight.api.set.wood.WoodType;
import net.mehvahdjukaar.moonlight.api.set.wood.WoodTypeRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class CompatHandler {

    public static void init() {
        // The module is registered before any wood type is added to the registry.
        EveryCompatAPI.registerModule(new FoolishWoodModule());
        registerAllWoodTypes();
    }

    private static void registerAllWoodTypes() {
        // One registry instance is shared by every addWood call below.
        WoodTypeRegistry registry = WoodTypeRegistry.INSTANCE;

        // ═══════════════ VANILLA-STYLE WOOD (all blocks available) ═══════════════

        addWood(registry, "melancholic",
            MELANCHOLIC_WOOD_LOG, MELANCHOLIC_WOOD_PLANKS, MELANCHOLIC_WOOD_WOOD,
            STRIPPED_MELANCHOLIC_LOG, STRIPPED_MELANCHOLIC_WOOD,
            MELANCHOLIC_WOOD_SLAB, MELANCHOLIC_WOOD_STAIRS, MELANCHOLIC_WOOD_FENCE,
            MELANCHOLIC_WOOD_FENCE_GATE, MELANCHOLIC_WOOD_BUTTON,
            MELANCHOLIC_WOOD_PRESSURE_PLATE, MELANCHOLIC_DOOR, MELANCHOLIC_TRAPDOOR);

        // Every call passes the blocks in the same fixed order: log, planks, wood, stripped log,
        // stripped wood, slab, stairs, fence, fence gate, button, pressure plate, door, trapdoor.
        // All thirteen block parameters have the same type, so swapping two still compiles but
        // files a block under the wrong child name.
        addWood(registry, "aspen",
            ASPEN_LOG, ASPEN_PLANKS, ASPEN_WOOD,
            STRIPPED_ASPEN_LOG, STRIPPED_ASPEN_WOOD,
            ASPEN_SLAB, ASPEN_STAIRS, ASPEN_FENCE,
            ASPEN_FENCE_GATE, ASPEN_BUTTON,
            ASPEN_PRESSURE_PLATE, ASPEN_DOOR, ASPEN_TRAPDOOR);

        addWood(registry, "daybright",
            DAYBRIGHT_LOG, DAYBRIGHT_PLANKS, DAYBRIGHT_WOOD,
            STRIPPED_DAYBRIGHT_LOG, STRIPPED_DAYBRIGHT_WOOD,
            DAYBRIGHT_SLAB, DAYBRIGHT_STAIRS, DAYBRIGHT_FENCE,
            DAYBRIGHT_FENCE_GATE, DAYBRIGHT_BUTTON,
            DAYBRIGHT_PRESSURE_PLATE, DAYBRIGHT_DOOR, DAYBRIGHT_TRAPDOOR);

        addWood(registry, "surge",
            SURGE_LOG, SURGE_PLANKS, SURGE_WOOD,
            STRIPPED_SURGE_LOG, STRIPPED_SURGE_WOOD,
            SURGE_SLAB, SURGE_STAIRS, SURGE_FENCE,
            SURGE_FENCE_GATE, SURGE_BUTTON,
            SURGE_PRESSURE_PLATE, SURGE_DOOR, SURGE_TRAPDOOR);

        addWood(registry, "carmine",
            CARMINE_LOG, CARMINE_PLANKS, CARMINE_WOOD,
            STRIPPED_CARMINE_LOG, STRIPPED_CARMINE_WOOD,
            CARMINE_SLAB, CARMINE_STAIRS, CARMINE_FENCE,
            CARMINE_FENCE_GATE, CARMINE_BUTTON,
            CARMINE_PRESSURE_PLATE, CARMINE_DOOR, CARMINE_TRAPDOOR);

        addWood(registry, "murken",
            MURKEN_LOG, MURKEN_PLANKS, MURKEN_WOOD,
            STRIPPED_MURKEN_LOG, STRIPPED_MURKEN_WOOD,
            MURKEN_SLAB, MURKEN_STAIRS, MURKEN_FENCE,
            MURKEN_FENCE_GATE, MURKEN_BUTTON,
            MURKEN_PRESSURE_PLATE, MURKEN_DOOR, MURKEN_TRAPDOOR);

        addWood(registry, "ashen",
            ASHEN_LOG, ASHEN_PLANKS, ASHEN_WOOD,
            STRIPPED_ASHEN_LOG, STRIPPED_ASHEN_WOOD,
            ASHEN_SLAB, ASHEN_STAIRS, ASHEN_FENCE,
            ASHEN_FENCE_GATE, ASHEN_BUTTON,
            ASHEN_PRESSURE_PLATE, ASHEN_DOOR, ASHEN_TRAPDOOR);

        addWood(registry, "darkleaf",
            DARKLEAF_LOG, DARKLEAF_PLANKS, DARKLEAF_WOOD,
            STRIPPED_DARKLEAF_LOG, STRIPPED_DARKLEAF_WOOD,
            DARKLEAF_SLAB, DARKLEAF_STAIRS, DARKLEAF_FENCE,
            DARKLEAF_FENCE_GATE, DARKLEAF_BUTTON,
            DARKLEAF_PRESSURE_PLATE, DARKLEAF_DOOR, DARKLEAF_TRAPDOOR);

        addWood(registry, "radiant",
            RADIANT_LOG, RADIANT_PLANKS, RADIANT_WOOD,
            STRIPPED_RADIANT_LOG, STRIPPED_RADIANT_WOOD,
            RADIANT_SLAB, RADIANT_STAIRS, RADIANT_FENCE,
            RADIANT_FENCE_GATE, RADIANT_BUTTON,
            RADIANT_PRESSURE_PLATE, RADIANT_DOOR, RADIANT_TRAPDOOR);

        addWood(registry, "timewood",
            TIMEWOOD_LOG, TIMEWOOD_PLANKS, TIMEWOOD_WOOD,
            STRIPPED_TIMEWOOD_LOG, STRIPPED_TIMEWOOD_WOOD,
            TIMEWOOD_SLAB, TIMEWOOD_STAIRS, TIMEWOOD_FENCE,
            TIMEWOOD_FENCE_GATE, TIMEWOOD_BUTTON,
            TIMEWOOD_PRESSURE_PLATE, TIMEWOOD_DOOR, TIMEWOOD_TRAPDOOR);

        addWood(registry, "flickerwood",
            FLICKERWOOD_LOG, FLICKERWOOD_PLANKS, FLICKERWOOD_WOOD,
            STRIPPED_FLICKERWOOD_LOG, STRIPPED_FLICKERWOOD_WOOD,
            FLICKERWOOD_SLAB, FLICKERWOOD_STAIRS, FLICKERWOOD_FENCE,
            FLICKERWOOD_FENCE_GATE, FLICKERWOOD_BUTTON,
            FLICKERWOOD_PRESSURE_PLATE, FLICKERWOOD_DOOR, FLICKERWOOD_TRAPDOOR);

        addWood(registry, "cascade",
            CASCADE_LOG, CASCADE_PLANKS, CASCADE_WOOD,
            STRIPPED_CASCADE_LOG, STRIPPED_CASCADE_WOOD,
            CASCADE_SLAB, CASCADE_STAIRS, CASCADE_FENCE,
            CASCADE_FENCE_GATE, CASCADE_BUTTON,
            CASCADE_PRESSURE_PLATE, CASCADE_DOOR, CASCADE_TRAPDOOR);

        // ═══════════════ NIGHTSHADE (STEM - limited blocks) ═══════════════

        addWood(registry, "nightshade",
            NIGHTSHADE_STEM, STEM_PLANKS, null,
            STRIPPED_STEM, null,
            STEM_SLAB, STEM_STAIRS, STEM_FENCE,
            STEM_FENCE_GATE, STEM_BUTTON,
            STEM_PRESSURE_PLATE, STEM_DOOR, STEM_TRAPDOOR);
    }

    /**
     * Declares one wood type. log and planks must be non-null, because the method references taken
     * on them throw a NullPointerException on a null receiver. Every other block may be null, and
     * a null block is simply not added as a child. For example, nightshade passes null for wood
     * and strippedWood, so its finder gets nine children instead of eleven.
     */
    private static void addWood(WoodTypeRegistry registry, String woodId,
            RegistryObject<Block> log, RegistryObject<Block> planks,
            RegistryObject<Block> wood, RegistryObject<Block> strippedLog,
            RegistryObject<Block> strippedWood, RegistryObject<Block> slab,
            RegistryObject<Block> stairs, RegistryObject<Block> fence,
            RegistryObject<Block> fenceGate, RegistryObject<Block> button,
            RegistryObject<Block> pressurePlate, RegistryObject<Block> door,
            RegistryObject<Block> trapdoor) {

        // The woodId becomes the path under the fixed "foolish" namespace, so "aspen" gives
        // foolish:aspen.
        ResourceLocation id = new ResourceLocation("foolish", woodId);
        // The registry creates and keeps the finder for this id; the calls below only configure
        // it.
        WoodType.Finder finder = registry.addSimpleFinder(id);

        // Method references defer the lookup, so RegistryObject.get runs only when the finder
        // calls the supplier, not during this method.
        finder.log(log::get);
        finder.planks(planks::get);

        // Children record only the block's registry id, under fixed keys such as "stripped_log"
        // and "fence_gate".
        if (wood != null) finder.addChild("wood", wood.getId());
        if (strippedLog != null) finder.addChild("stripped_log", strippedLog.getId());
        if (strippedWood != null) finder.addChild("stripped_wood", strippedWood.getId());
        if (slab != null) finder.addChild("slab", slab.getId());
        if (stairs != null) finder.addChild("stairs", stairs.getId());
        if (fence != null) finder.addChild("fence", fence.getId());
        if (fenceGate != null) finder.addChild("fence_gate", fenceGate.getId());
        if (button != null) finder.addChild("button", button.getId());
        if (pressurePlate != null) finder.addChild("pressure_plate", pressurePlate.getId());
        if (door != null) finder.addChild("door", door.getId());
        if (trapdoor != null) finder.addChild("trapdoor", trapdoor.getId());
    }
}

// Stand-in for Moonlight's WoodType: a wood set's log, planks and other blocks by child id.
package net.mehvahdjukaar.moonlight.api.set.wood;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public record WoodType(ResourceLocation id, Block log, Block planks, Map<String, Block> children) {

    public static class Finder {

        private final ResourceLocation id;
        private Supplier<Block> log;
        private Supplier<Block> planks;
        private final Map<String, ResourceLocation> childIds = new LinkedHashMap<>();

        Finder(ResourceLocation id) { this.id = id; }

        public void log(Supplier<Block> log) { this.log = log; }

        public void planks(Supplier<Block> planks) { this.planks = planks; }

        public void addChild(String childId, ResourceLocation blockId) { childIds.put(childId, blockId); }

        WoodType get() {
            Map<String, Block> children = new LinkedHashMap<>();
            childIds.forEach((childId, blockId) -> children.put(childId, ForgeRegistries.BLOCKS.getValue(blockId)));
            return new WoodType(id, log.get(), planks.get(), children);
        }
    }
}

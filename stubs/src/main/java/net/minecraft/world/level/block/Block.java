// Stand-in for Minecraft's Block: named by its registry id.
package net.minecraft.world.level.block;

import net.minecraftforge.registries.ForgeRegistries;

public class Block {

    public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}

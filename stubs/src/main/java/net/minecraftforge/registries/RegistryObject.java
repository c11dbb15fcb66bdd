// Stand-in for Forge's RegistryObject: its id is known at once, its value once registered.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public record RegistryObject<T>(ResourceLocation getId, ForgeRegistry<T> registry) {

    public T get() { return registry.getValue(getId); }
}

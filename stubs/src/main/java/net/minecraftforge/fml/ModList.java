// Stand-in for Forge's ModList: the ids of the mods present.
package net.minecraftforge.fml;

import java.util.Set;

public record ModList(Set<String> mods) {

    static ModList current;

    public static ModList get() { return current; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }
}

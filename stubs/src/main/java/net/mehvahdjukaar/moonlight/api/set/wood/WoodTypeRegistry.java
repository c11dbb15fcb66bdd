// Stand-in for Moonlight's WoodTypeRegistry: keeps its finders, and the wood types they resolve to.
package net.mehvahdjukaar.moonlight.api.set.wood;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class WoodTypeRegistry {

    public static WoodTypeRegistry INSTANCE = new WoodTypeRegistry();

    private final List<WoodType.Finder> finders = new ArrayList<>();
    public final Map<ResourceLocation, WoodType> types = new LinkedHashMap<>();

    public WoodType.Finder addSimpleFinder(ResourceLocation id) {
        WoodType.Finder finder = new WoodType.Finder(id);
        finders.add(finder);
        return finder;
    }

    public void resolve() {
        for (WoodType.Finder finder : finders) {
            WoodType type = finder.get();
            types.put(type.id(), type);
        }
    }
}

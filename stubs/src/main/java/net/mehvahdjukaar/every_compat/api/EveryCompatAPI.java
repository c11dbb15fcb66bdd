// Stand-in for Every Compat's API: keeps the modules registered with it, one a mod.
package net.mehvahdjukaar.every_compat.api;

import java.util.*;

public class EveryCompatAPI {

    public static final Map<String, SimpleModule> MODULES = new HashMap<>();

    public static void registerModule(SimpleModule module) {
        if (MODULES.putIfAbsent(module.modId, module) != null)
            throw new IllegalStateException("Module " + module.modId + " is already registered");
    }
}

/*
 * Mod entry point: the constructor adds the common setup listener to the mod bus, registers this
 * instance on the Forge event bus and registers the common config spec. During common setup, Every
 * Compat integration runs only when that mod is loaded. An exception thrown there is logged with
 * its message and does not stop loading.
 */
package net.dallatec.foolishfixmod;

import com.mojang.logging.LogUtils;

import net.dallatec.foolishfixmod.compat.CompatHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("foolishfixmod")
public class FoolishFixMod {

    public static final String MODID = "foolishfixmod";

    private static final Logger LOGGER = LogUtils.getLogger();

    public FoolishFixMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);

        // Reading COMMON_SPEC runs FoolishFixConfig's static initializer, which builds the spec.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FoolishFixConfig.COMMON_SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // This guard means CompatHandler runs only when Every Compat is present.
        if (ModList.get().isLoaded("everycomp")) {
            try {
                CompatHandler.init();
            } catch (Exception e) {
                LOGGER.error("FoolishFix: Error Every Compat: " + e.getMessage());
            }
        }
    }
}

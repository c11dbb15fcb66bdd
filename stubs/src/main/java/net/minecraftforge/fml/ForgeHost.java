// Stand-in for Forge and its launcher: boots Mixin, then finds, constructs and sets up the mods.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.datafixers.util.Pair;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.mcreator.foolish.init.*;
import net.mehvahdjukaar.every_compat.api.EveryCompatAPI;
import net.mehvahdjukaar.moonlight.api.set.wood.WoodTypeRegistry;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class ForgeHost {

    /** Starts a fresh game in gameDir, with otherMods present too. Returns the mod bus. */
    public static IEventBus start(Path gameDir, String... otherMods) throws Exception {
        MixinHostService.boot();
        MinecraftForge.EVENT_BUS = new EventBus();
        WoodTypeRegistry.INSTANCE = new WoodTypeRegistry();
        EveryCompatAPI.MODULES.clear();
        IEventBus modBus = new EventBus();
        Set<String> mods = new HashSet<>(List.of(otherMods));
        // Each mods.toml names mods; the classes beside it with @Mod or @Mod.EventBusSubscriber are theirs.
        List<Class<?>> annotated = new ArrayList<>();
        for (URL url : Collections.list(ForgeHost.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods"))
                mods.add(mod.get("modId"));
            try {
                FileSystems.newFileSystem(url.toURI(), Map.of());
            } catch (IllegalArgumentException | FileSystemAlreadyExistsException e) {
                // not a jar, or one opened at an earlier start
            }
            try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.startsWith("Lnet/minecraftforge/fml/common/Mod")))
                        annotated.add(Class.forName(node.name.replace('/', '.'), false, ForgeHost.class.getClassLoader()));
                }
            }
        }
        ModList.current = new ModList(mods);
        for (Class<?> type : annotated) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mods.contains(mod.value())) {
                ModLoadingContext context = ModLoadingContext.current = new ModLoadingContext();
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
                // Read from config/<modid>-<type>.toml.
                context.configs.forEach((kind, spec) -> spec.setConfig(new TomlParser().parse(gameDir.resolve(
                        "config/" + mod.value() + "-" + kind.name().toLowerCase(Locale.ROOT) + ".toml"), FileNotFoundAction.READ_NOTHING)));
            }
            // The annotation's modid and dist are ignored here, whereas Forge registers a
            // subscriber only for its mod and only on the sides it lists.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null)
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        modBus.post(new ModConfigEvent.Loading());
        modBus.post(new FMLCommonSetupEvent());
        // Blocks register after common setup here, whereas Forge fires block registration before
        // FMLCommonSetupEvent.
        FoolishModBlocks.register();
        WoodTypeRegistry.INSTANCE.resolve();
        return modBus;
    }

    /** Starts the game in the working folder, with the mods named as arguments present too. */
    public static void main(String[] args) throws Exception {
        start(Path.of(""), args);
        System.out.println("Disabled biomes: " + Class.forName("net.dallatec.foolishfixmod.FoolishFixConfig").getMethod("getDisabledBiomes").invoke(null));
        WoodTypeRegistry.INSTANCE.types.values().forEach(System.out::println);

        List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = new ArrayList<>();
        List<?> steps = FoolishModBiomes.onServerAboutToStart(points, List.of(biome("plains", "ore_coal", "ore_iron"),
                biome("foolish:darkened_forest", "ore_iron", "ore_coal"), biome("foolish:aspen_forest", "ore_coal")));
        System.out.println("Foolish biome points added: "
                + points.stream().map(point -> point.getSecond().key().location()).toList() + "; feature steps: " + steps);
    }

    /** A biome with one generation step of these features. */
    public static Holder<Biome> biome(String id, String... features) {
        return new Holder<>(new ResourceKey<>(new ResourceLocation(id)), new Biome(List.of(Stream.of(features).map(PlacedFeature::new).toList())));
    }
}

// Stand-in for FML's mod loading in Forge 47: finds the mod by its mods.toml, constructs it and posts the loading events.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Mixins;

public final class ModLoader {
    /**
     * FML posts RegisterEvent for every registry; this stub posts it only for these keys, in this
     * order, so a listener never sees one for another registry.
     */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeMod.ATTRIBUTE_REGISTRY, ForgeRegistries.Keys.MOB_EFFECTS, Registries.MENU, Registries.f_256939_,
            Registries.f_279569_, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    private static final String MIXIN_CONFIG = "foodenchantingtable.mixins.json";
    private static ModLoader loaded;

    private final IEventBus modEventBus = BusBuilder.builder().build();
    private final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    private ModLoader() {
    }

    public static synchronized ModLoader load() {
        if (loaded == null) {
            loaded = new ModLoader();
            loaded.loadMods();
        }
        return loaded;
    }

    public EntityRenderersEvent.RegisterRenderers renderers() {
        return this.renderers;
    }

    private void loadMods() {
        List<Class<?>> modClasses = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : scanAnnotated("Lnet/minecraftforge/fml/common/Mod")) {
            Class<?> type = loadClass(name);
            if (type.isAnnotationPresent(Mod.class)) {
                modClasses.add(type);
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                subscribers.add(type);
            }
        }
        ForgeMod.register(this.modEventBus);
        for (Class<?> modClass : modClasses) {
            try {
                // Only a public constructor taking FMLJavaModLoadingContext is tried, so a mod
                // class with just a no-argument constructor fails here, though FML constructs such
                // classes.
                modClass.getConstructor(FMLJavaModLoadingContext.class)
                        .newInstance(new FMLJavaModLoadingContext(this.modEventBus));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
            }
        }
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the CLIENT side is checked and the annotation's modid is ignored; FML also
            // registers a subscriber only for the mod whose id matches.
            if (Arrays.asList(info.value()).contains(Dist.CLIENT)) {
                (info.bus() == Mod.EventBusSubscriber.Bus.MOD ? this.modEventBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            this.modEventBus.post(new RegisterEvent(key));
        }
        modClasses.forEach(modClass -> Language.loadModLanguage(modClass.getAnnotation(Mod.class).value()));
        // FML posts FMLCommonSetupEvent before client setup and further lifecycle events after it;
        // this stub posts only the client setup event.
        this.modEventBus.post(new FMLClientSetupEvent());
        this.modEventBus.post(this.renderers);
        CreativeModeTab.ItemDisplayParameters parameters =
                new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244377_, false);
        // Forge builds tab contents, and posts BuildCreativeModeTabContentsEvent, when the game
        // rebuilds its tabs; here each registered tab is built once, during loading.
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            List<ItemStack> contents = tab.buildContents(parameters);
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(
                    ResourceKey.m_135785_(Registries.f_279569_, id));
            this.modEventBus.post(event);
            contents.addAll(event.getEntries());
        });
    }

    public static List<String> appliedMixins() {
        List<String> applied = new ArrayList<>();
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(MIXIN_CONFIG)) {
            JsonObject config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String mixinPackage = config.get("package").getAsString();
            for (String list : List.of("mixins", "client")) {
                for (JsonElement mixin : config.getAsJsonArray(list)) {
                    String mixinName = mixinPackage + "." + mixin.getAsString();
                    List<String> targets = mixinTargets(mixinName);
                    targets.forEach(ModLoader::loadClass);
                    // Mixin records an applied mixin on the mixin's own class info.
                    if (!Mixins.getMixinsForClass(mixinName).isEmpty()) {
                        applied.add(mixin.getAsString() + " -> " + String.join(", ", targets));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to read " + MIXIN_CONFIG, e);
        }
        return applied;
    }

    private static List<String> mixinTargets(String mixinName) throws IOException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream(mixinName.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return this;
                        }

                        @Override
                        public void visit(String name, Object value) {
                            if (value instanceof Type type) {
                                targets.add(type.getClassName());
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> scanAnnotated(String descriptorPrefix) {
        List<String> found = new ArrayList<>();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                // Each mods.toml must lie in a directory on the class path, and the folder two
                // levels up is walked for classes; FML also reads mods packed in jars.
                Path root = Paths.get(tomls.nextElement().toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                        try (InputStream in = Files.newInputStream(file)) {
                            String name = annotatedClassName(in, descriptorPrefix);
                            if (name != null) {
                                found.add(name);
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to scan the mod files", e);
        }
        return found;
    }

    private static String annotatedClassName(InputStream in, String descriptorPrefix) throws IOException {
        String[] result = new String[1];
        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
            private String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.startsWith(descriptorPrefix)) {
                    result[0] = this.name;
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return result[0];
    }
}

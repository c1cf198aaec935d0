// Stand-in for ModLauncher's part in Forge 47: a java agent that has the real Mixin library transform each class.
package net.minecraftforge.fml.loading.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent implements ClassFileTransformer {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "org/apache/maven/", "net/minecraftforge/fml/loading/agent/");

    private static final int CONSTANT_CLASS = 7;
    private static Method defineClass;

    private final IMixinTransformer transformer;
    private final Set<String> generated = new HashSet<>();

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("foodenchantingtable.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        HostMixinService service = (HostMixinService) MixinService.getService();
        instrumentation.addTransformer(new MixinAgent(service.createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        if (loader == null || className == null || classBeingRedefined != null
                || SKIPPED.stream().anyMatch(className::startsWith)) {
            return null;
        }
        try {
            byte[] transformed = this.transformer.transformClassBytes(className.replace('/', '.'),
                    className.replace('/', '.'), classfileBuffer);
            if (transformed == classfileBuffer) {
                return null;
            }
            defineGeneratedClasses(loader, className, transformed);
            return transformed;
        } catch (Throwable t) {
            System.err.println("Mixin failed to transform " + className);
            t.printStackTrace();
            return null;
        }
    }

    // Mixin generates the inner classes of mixed-in code: the class path has no bytes for them, so they are
    // defined here, before the class that uses them.
    private void defineGeneratedClasses(ClassLoader loader, String className, byte[] bytes) throws Exception {
        ClassReader reader = new ClassReader(bytes);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset <= 0 || reader.readByte(offset - 1) != CONSTANT_CLASS) {
                continue;
            }
            String name = reader.readUTF8(offset, buffer);
            if (name.startsWith(className + "$") && loader.getResource(name + ".class") == null
                    && this.generated.add(name)) {
                byte[] generatedBytes = this.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(),
                        name.replace('/', '.'));
                defineClass.invoke(loader, name.replace('/', '.'), generatedBytes, 0, generatedBytes.length);
            }
        }
    }
}

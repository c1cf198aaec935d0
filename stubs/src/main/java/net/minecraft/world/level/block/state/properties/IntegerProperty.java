// Stand-in for Minecraft 1.20.1 IntegerProperty: only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class IntegerProperty extends Property<Integer> {
    protected IntegerProperty(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range " + min + ".." + max + " for " + name);
        }
    }

    public static IntegerProperty m_61631_(String name, int min, int max) { // create
        return new IntegerProperty(name, min, max);
    }
}

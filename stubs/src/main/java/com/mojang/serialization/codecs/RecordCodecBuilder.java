// Stand-in for Mojang's libraries (Minecraft 1.20.1) RecordCodecBuilder: only what the mod calls.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
    private final Function<Map<String, Object>, F> decoder;

    private RecordCodecBuilder(Function<Map<String, Object>, F> decoder) {
        this.decoder = decoder;
    }

    @SuppressWarnings("unchecked")
    public static <O, F> RecordCodecBuilder<O, F> of(String name) {
        return new RecordCodecBuilder<>(fields -> {
            if (!fields.containsKey(name)) {
                // A missing key throws here, whereas a DataFixerUpper codec reports a failed
                // decode as an error DataResult.
                throw new IllegalArgumentException("No key " + name + " in " + fields.keySet());
            }
            return (F) fields.get(name);
        });
    }

    public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<? super F, ? extends O> function) {
        return new RecordCodecBuilder<>(this.decoder.andThen(function));
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return built.decoder::apply;
    }

    public static final class Instance<O> {
    }
}

// Stand-in for Mojang's libraries (Minecraft 1.20.1) Codec: only what the mod calls.
package com.mojang.serialization;

import java.util.Map;

public interface Codec<A> {
    A decode(Map<String, Object> fields);
}

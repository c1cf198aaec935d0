// Stand-in for Minecraft 1.20.1 Component: only what the mod calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style getStyle();

    List<Component> getSiblings();

    String getString();

    MutableComponent m_6881_(); // copy

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() { // empty
        return m_237113_("");
    }
}

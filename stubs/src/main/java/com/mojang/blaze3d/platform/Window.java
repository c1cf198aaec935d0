// Stand-in for Mojang's libraries (Minecraft 1.20.1) Window: only what the mod calls.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int m_85445_() { // getGuiScaledWidth
        return this.guiScaledWidth;
    }

    public int m_85446_() { // getGuiScaledHeight
        return this.guiScaledHeight;
    }
}

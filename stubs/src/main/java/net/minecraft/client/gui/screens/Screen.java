// Stand-in for Minecraft 1.20.1 Screen: only what the mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    private static boolean shiftDown;
    protected final Component f_96539_; // title
    public int width;
    public int height;
    protected Minecraft f_96541_; // minecraft
    protected Font f_96547_; // font

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return this.f_96539_;
    }

    /**
     * Returns the flag last set through setShiftDown, where Minecraft asks the game window whether
     * a Shift key is held.
     */
    public static boolean m_96638_() { // hasShiftDown
        return shiftDown;
    }

    /** The host's keyboard: whether a Shift key is held. */
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        this.init();
    }

    protected void init() {
    }

    public void removed() {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
    }

    public void m_280273_(GuiGraphics graphics) { // renderBackground
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        return false;
    }
}

// Stand-in for Minecraft 1.20.1 GuiGraphics: drawing does nothing, the text drawn is kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing, unlike Minecraft's GuiGraphics; instead every string drawn or shown as a tooltip
 * is kept in drawnText and each blitted texture in boundTextures, and only the integer-UV blit
 * also logs its position in blits.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnText = new ArrayList<>();
    private final Set<ResourceLocation> boundTextures = new LinkedHashSet<>();
    private final List<String> blits = new ArrayList<>();

    public List<String> drawnText() {
        return this.drawnText;
    }

    public Set<ResourceLocation> boundTextures() {
        return this.boundTextures;
    }

    public List<String> blits() {
        return this.blits;
    }

    public PoseStack m_280168_() { // pose
        return this.pose;
    }

    public void m_280246_(float r, float g, float b, float a) { // setColor
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) { // fill
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { // blit
        this.boundTextures.add(texture);
        this.blits.add(texture + " " + x + "," + y + " " + u + "," + v);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // blit
        this.boundTextures.add(texture);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) { // drawString
        this.drawnText.add(text);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) { // drawString
        return this.m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) { // drawCenteredString
        this.m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) { // renderTooltip
        this.drawnText.add(text.getString());
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) {
            this.drawnText.add(line.getString());
        }
    }
}

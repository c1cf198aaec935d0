// Stand-in for Minecraft 1.20.1 Font: only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    private static int advance(char c) {
        return switch (c) {
            case 'i', '!', '.', ',', ':', ';', '|', '\'' -> 2;
            case 'l', '`' -> 3;
            case ' ', 't', 'I', '[', ']' -> 4;
            case 'f', 'k', '<', '>', '"', '(', ')', '{', '}', '*' -> 5;
            default -> 6;
        };
    }

    /**
     * Section-sign formatting codes are counted as text here; Minecraft's Font skips them when
     * measuring.
     */
    public int m_92895_(String text) { // width
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    public int m_92852_(Component text) { // width
        return this.m_92895_(text.getString());
    }

    public String m_92834_(String text, int maxWidth) { // plainSubstrByWidth
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
            if (width > maxWidth) {
                return text.substring(0, i);
            }
        }
        return text;
    }
}

// Stand-in for Minecraft 1.20.1 TextColor: only what the mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        // New object per call; Minecraft returns cached ones.
        return formatting.isColor() ? new TextColor(formatting.getColor(), formatting.name().toLowerCase(java.util.Locale.ROOT)) : null;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextColor color && color.value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.name != null ? this.name : String.format(java.util.Locale.ROOT, "#%06X", this.value);
    }
}

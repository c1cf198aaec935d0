// Stand-in for Minecraft 1.20.1 Style: only what the mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * No equals or hashCode override, so two styles with the same formatting are unequal unless they
 * are the same object, unlike the real Style, which compares its fields.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, false, false, false, false, false);
    private final TextColor color;
    private final boolean bold;
    private final boolean italic;
    private final boolean underlined;
    private final boolean strikethrough;
    private final boolean obfuscated;

    private Style(TextColor color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public TextColor getColor() {
        return this.color;
    }

    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) {
            return EMPTY;
        }
        return new Style(f.isColor() ? TextColor.fromLegacyFormat(f) : this.color,
                this.bold || f == ChatFormatting.BOLD, this.italic || f == ChatFormatting.ITALIC,
                this.underlined || f == ChatFormatting.UNDERLINE, this.strikethrough || f == ChatFormatting.STRIKETHROUGH,
                this.obfuscated || f == ChatFormatting.OBFUSCATED);
    }
}

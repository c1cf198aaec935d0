// Stand-in for Minecraft 1.20.1 Mth: only what the mod calls.
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double value) { // floor
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int m_14143_(float value) { // floor
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int m_14167_(float value) { // ceil
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static int m_14045_(int value, int min, int max) { // clamp
        return Math.min(Math.max(value, min), max);
    }

    public static float m_14036_(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) { // lerp
        return start + delta * (end - start);
    }

    public static int m_14169_(float hue, float saturation, float value) { // hsvToRgb
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) h;
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r;
        float g;
        float b;
        switch (h) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            case 5 -> { r = value; g = p; b = q; }
            default -> throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + hue + ", " + saturation + ", " + value);
        }
        return m_14045_((int) (r * 255.0F), 0, 255) << 16 | m_14045_((int) (g * 255.0F), 0, 255) << 8 | m_14045_((int) (b * 255.0F), 0, 255);
    }
}

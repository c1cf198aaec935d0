// Stand-in for Minecraft 1.20.1 Util: only what the mod calls.
package net.minecraft;

public final class Util {
    private Util() {
    }

    public static long m_137550_() { // getMillis
        return System.nanoTime() / 1000000L;
    }
}

// Stand-in for Minecraft 1.20.1 KeyMapping: only what the mod calls.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean isDown;

    /**
     * The default key and category are dropped here; Minecraft keeps both.
     */
    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean m_90857_() { // isDown
        return this.isDown;
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }
}

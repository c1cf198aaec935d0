// Stand-in for Minecraft 1.20.1 HitResult: only what the mod calls.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() { // getLocation
        return this.location;
    }

    public abstract Type m_6662_(); // getType

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}

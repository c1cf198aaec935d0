// Stand-in for Minecraft 1.20.1 FeatureFlagSet: only what the mod calls.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private final long mask;

    FeatureFlagSet(long mask) {
        this.mask = mask;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeatureFlagSet set && set.mask == this.mask;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.mask);
    }
}

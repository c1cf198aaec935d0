// Stand-in for Minecraft 1.20.1 FeatureFlags: only what the mod calls.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = new FeatureFlagSet(1L); // VANILLA_SET
}

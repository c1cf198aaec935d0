// Stand-in for Minecraft 1.20.1 ParticleTypes: only what the mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123748_ = register("happy_villager"); // HAPPY_VILLAGER
    public static final SimpleParticleType f_123753_ = register("item_slime"); // ITEM_SLIME
    public static final SimpleParticleType f_123760_ = register("portal"); // PORTAL
    public static final SimpleParticleType f_123762_ = register("smoke"); // SMOKE
    public static final SimpleParticleType f_123799_ = register("dragon_breath"); // DRAGON_BREATH

    /**
     * Makes the type without adding it to a particle registry, as Minecraft does.
     */
    private static SimpleParticleType register(String name) {
        return new SimpleParticleType(new ResourceLocation("minecraft", name));
    }
}

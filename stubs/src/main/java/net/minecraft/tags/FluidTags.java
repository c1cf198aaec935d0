// Stand-in for Minecraft 1.20.1 FluidTags: only what the mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = create("water"); // WATER
    public static final TagKey<Fluid> f_13132_ = create("lava"); // LAVA

    private FluidTags() {
    }

    private static TagKey<Fluid> create(String name) {
        return TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "fluid")), new ResourceLocation("minecraft", name));
    }
}

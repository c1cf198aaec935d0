// Stand-in for Minecraft 1.20.1 FluidState: only what the mod calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid getType() {
        return this.fluid;
    }

    public boolean isEmpty() {
        return this.fluid == Fluids.EMPTY;
    }

    public boolean m_205070_(TagKey<Fluid> tag) { // is
        return tag.contains(this.fluid);
    }
}

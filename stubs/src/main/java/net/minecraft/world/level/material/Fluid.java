// Stand-in for Minecraft 1.20.1 Fluid: only what the mod calls.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState defaultFluidState() {
        return this.defaultState;
    }
}

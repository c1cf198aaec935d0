// Stand-in for Minecraft 1.20.1 ClipContext: only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 getFrom() {
        return this.from;
    }

    public Vec3 getTo() {
        return this.to;
    }

    public boolean hits(BlockState state) {
        FluidState fluidState = state.getFluidState();
        if (!fluidState.isEmpty()) {
            // SOURCE_ONLY takes flowing fluid too, and a block holding fluid is judged by its
            // fluid alone, unlike Minecraft.
            return this.fluid == Fluid.ANY || this.fluid == Fluid.SOURCE_ONLY
                    || this.fluid == Fluid.WATER && fluidState.getType() == Fluids.WATER;
        }
        return !state.m_60795_() && (this.block != Block.COLLIDER || state.hasCollision());
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER
    }
}

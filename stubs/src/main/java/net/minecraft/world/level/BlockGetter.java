// Stand-in for Minecraft 1.20.1 BlockGetter: only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockEntity m_7702_(BlockPos pos); // getBlockEntity

    BlockState m_8055_(BlockPos pos); // getBlockState

    FluidState m_6425_(BlockPos pos); // getFluidState

    default BlockHitResult m_45547_(ClipContext context) { // clip
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        int[] cell = {Mth.m_14107_(from.f_82479_), Mth.m_14107_(from.f_82480_), Mth.m_14107_(from.f_82481_)};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {dx, dy, dz};
        double[] next = new double[3];
        double[] step = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            step[axis] = delta[axis] == 0.0D ? Double.POSITIVE_INFINITY : Math.abs(1.0D / delta[axis]);
            next[axis] = delta[axis] > 0.0D ? (cell[axis] + 1 - start[axis]) / delta[axis]
                    : delta[axis] < 0.0D ? (cell[axis] - start[axis]) / delta[axis] : Double.POSITIVE_INFINITY;
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        // The cell at the start point is never tested and hit blocks count as full cubes, unlike
        // Minecraft, which tests the start cell and clips against block and fluid shapes.
        while (true) {
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            double t = next[axis];
            if (t > 1.0D) {
                break;
            }
            cell[axis] += delta[axis] > 0.0D ? 1 : -1;
            next[axis] += step[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (context.hits(m_8055_(pos))) {
                Direction face = faces[axis][delta[axis] > 0.0D ? 1 : 0];
                return new BlockHitResult(new Vec3(start[0] + dx * t, start[1] + dy * t, start[2] + dz * t), face, pos, false);
            }
        }
        Direction back = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? faces[0][dx > 0.0D ? 1 : 0]
                : Math.abs(dy) >= Math.abs(dz) ? faces[1][dy > 0.0D ? 1 : 0] : faces[2][dz > 0.0D ? 1 : 0];
        return BlockHitResult.miss(to, back, BlockPos.m_274446_(to));
    }
}

// Stand-in for Minecraft 1.20.1 Rotation: only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction m_55954_(Direction facing) { // rotate
        if (facing.getAxis() == Direction.Axis.Y) {
            return facing;
        }
        return switch (this) {
            case CLOCKWISE_90 -> facing.getClockWise();
            case CLOCKWISE_180 -> facing.m_122424_();
            case COUNTERCLOCKWISE_90 -> facing.getCounterClockWise();
            default -> facing;
        };
    }
}

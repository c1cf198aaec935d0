// Stand-in for Minecraft 1.20.1 Direction: only what the mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN(1, -1, Axis.Y, 0, -1, 0),
    UP(0, -1, Axis.Y, 0, 1, 0),
    NORTH(3, 2, Axis.Z, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, 0, 0, 1),
    WEST(5, 1, Axis.X, -1, 0, 0),
    EAST(4, 3, Axis.X, 1, 0, 0);

    private final int oppositeIndex;
    private final int data2d;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int oppositeIndex, int data2d, Axis axis, int x, int y, int z) {
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.axis = axis;
        this.normal = new Vec3i(x, y, z);
    }

    /**
     * For a negative value this takes floorMod, so -1 gives EAST; Minecraft takes the absolute
     * remainder, which gives WEST.
     */
    public static Direction from2DDataValue(int value) {
        for (Direction direction : values()) {
            if (direction.data2d == Math.floorMod(value, 4)) {
                return direction;
            }
        }
        throw new IllegalArgumentException();
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0D + 0.5D) & 3);
    }

    public Direction m_122424_() { // getOpposite
        return values()[this.oppositeIndex];
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return getClockWise().m_122424_();
    }

    public float m_122435_() { // toYRot
        return (float) ((this.data2d & 3) * 90);
    }

    public Axis getAxis() {
        return this.axis;
    }

    public int getStepX() {
        return this.normal.m_123341_();
    }

    public int getStepY() {
        return this.normal.m_123342_();
    }

    public int getStepZ() {
        return this.normal.m_123343_();
    }

    public enum Axis {
        X, Y, Z
    }
}

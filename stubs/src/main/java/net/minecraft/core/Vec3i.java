// Stand-in for Minecraft 1.20.1 Vec3i: only what the mod calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { // getX
        return this.x;
    }

    public int m_123342_() { // getY
        return this.y;
    }

    public int m_123343_() { // getZ
        return this.z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Vec3i v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public int compareTo(Vec3i other) {
        if (this.y != other.y) {
            return this.y - other.y;
        }
        return this.z == other.z ? this.x - other.x : this.z - other.z;
    }

    /**
     * Gives "[x, y, z]"; Minecraft's Vec3i prints the class name with named x, y and z fields.
     */
    @Override
    public String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}

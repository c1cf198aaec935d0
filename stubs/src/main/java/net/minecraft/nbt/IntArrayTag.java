// Stand-in for Minecraft 1.20.1 IntArrayTag: an int array value.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public int[] getAsIntArray() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public IntArrayTag m_6426_() { // copy
        return new IntArrayTag(this.data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntArrayTag tag && Arrays.equals(this.data, tag.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        // Prints Arrays.toString, such as [1, 2], unlike the real tag's SNBT form [I;1,2].
        return Arrays.toString(this.data);
    }
}

// Stand-in for Minecraft 1.20.1 NumericTag (ByteTag, ShortTag, IntTag, LongTag, FloatTag, DoubleTag in one).
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    private NumericTag(byte id, Number value) {
        this.id = id;
        this.value = value;
    }

    public static NumericTag ofByte(byte value) {
        return new NumericTag((byte) 1, value);
    }

    public static NumericTag ofShort(short value) {
        return new NumericTag((byte) 2, value);
    }

    public static NumericTag ofInt(int value) {
        return new NumericTag((byte) 3, value);
    }

    public static NumericTag ofLong(long value) {
        return new NumericTag((byte) 4, value);
    }

    public static NumericTag ofFloat(float value) {
        return new NumericTag((byte) 5, value);
    }

    public static NumericTag ofDouble(double value) {
        return new NumericTag((byte) 6, value);
    }

    public Number getAsNumber() {
        return this.value;
    }

    @Override
    public byte getId() {
        return this.id;
    }

    @Override
    public NumericTag m_6426_() { // copy
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NumericTag tag && this.id == tag.id && this.value.equals(tag.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode() * 31 + this.id;
    }

    @Override
    public String toString() {
        // Ints get an i suffix and longs a lower-case l here, while the real tags print ints with
        // no suffix and longs with L.
        return this.value + "bsilfd".substring(this.id - 1, this.id);
    }
}

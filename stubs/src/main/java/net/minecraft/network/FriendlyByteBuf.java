// Stand-in for Minecraft 1.20.1 FriendlyByteBuf: only what the mod calls.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        if (this.writerIndex == this.bytes.length) {
            this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2);
        }
        this.bytes[this.writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (this.readerIndex >= this.writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex " + this.readerIndex + " >= writerIndex " + this.writerIndex);
        }
        return this.bytes[this.readerIndex++];
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return this.writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return this.readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            this.writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | this.readByte() & 0xFF;
        }
        return value;
    }

    public FriendlyByteBuf writeFloat(float value) {
        return this.writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(this.readInt());
    }
}

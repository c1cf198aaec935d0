// Stand-in for Minecraft 1.20.1 CompoundTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Tag m_128365_(String key, Tag value) { // put
        // A null value is stored here, while the real CompoundTag.put throws
        // IllegalArgumentException for a null tag.
        return this.tags.put(key, value);
    }

    public void m_128344_(String key, byte value) { // putByte
        this.tags.put(key, NumericTag.ofByte(value));
    }

    public void putShort(String key, short value) {
        this.tags.put(key, NumericTag.ofShort(value));
    }

    public void m_128405_(String key, int value) { // putInt
        this.tags.put(key, NumericTag.ofInt(value));
    }

    public void m_128356_(String key, long value) { // putLong
        this.tags.put(key, NumericTag.ofLong(value));
    }

    public void m_128350_(String key, float value) { // putFloat
        this.tags.put(key, NumericTag.ofFloat(value));
    }

    public void m_128347_(String key, double value) { // putDouble
        this.tags.put(key, NumericTag.ofDouble(value));
    }

    public void m_128379_(String key, boolean value) { // putBoolean
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void putString(String key, String value) {
        this.tags.put(key, StringTag.valueOf(value));
    }

    public void m_128362_(String key, UUID uuid) { // putUUID
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        this.tags.put(key, new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public Tag get(String key) {
        return this.tags.get(key);
    }

    public byte getTagType(String key) {
        Tag tag = this.tags.get(key);
        return tag == null ? 0 : tag.getId();
    }

    public boolean m_128441_(String key) { // contains
        return this.tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        int id = getTagType(key);
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private Number number(String key) {
        return this.tags.get(key) instanceof NumericTag tag ? tag.getAsNumber() : null;
    }

    public byte m_128445_(String key) { // getByte
        Number n = number(key);
        return n == null ? 0 : n.byteValue();
    }

    public int m_128451_(String key) { // getInt
        Number n = number(key);
        return n == null ? 0 : n instanceof Double || n instanceof Float ? (int) Math.floor(n.doubleValue()) : n.intValue();
    }

    public long m_128454_(String key) { // getLong
        Number n = number(key);
        return n == null ? 0L : n instanceof Double || n instanceof Float ? (long) Math.floor(n.doubleValue()) : n.longValue();
    }

    public float m_128457_(String key) { // getFloat
        Number n = number(key);
        return n == null ? 0.0F : n.floatValue();
    }

    public double m_128459_(String key) { // getDouble
        Number n = number(key);
        return n == null ? 0.0D : n.doubleValue();
    }

    public boolean m_128471_(String key) { // getBoolean
        return m_128445_(key) != 0;
    }

    public String getString(String key) {
        return this.tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public boolean m_128403_(String key) { // hasUUID
        return this.tags.get(key) instanceof IntArrayTag tag && tag.getAsIntArray().length == 4;
    }

    public UUID m_128342_(String key) { // getUUID
        int[] a = this.tags.get(key) instanceof IntArrayTag tag ? tag.getAsIntArray() : null;
        if (a == null || a.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + (a == null ? 0 : a.length) + ".");
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return this.tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int type) { // getList
        return this.tags.get(key) instanceof ListTag tag && (tag.isEmpty() || tag.getElementType() == type) ? tag : new ListTag();
    }

    public Set<String> m_128431_() { // getAllKeys
        return this.tags.keySet();
    }

    public int size() {
        return this.tags.size();
    }

    public boolean m_128456_() { // isEmpty
        return this.tags.isEmpty();
    }

    public void m_128473_(String key) { // remove
        this.tags.remove(key);
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() { // copy
        CompoundTag copy = new CompoundTag();
        this.tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof CompoundTag tag && this.tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public String toString() {
        // Prints the backing map's toString, such as {key=value}, unlike the real tag, which
        // prints SNBT such as {key:value}.
        return this.tags.toString();
    }
}

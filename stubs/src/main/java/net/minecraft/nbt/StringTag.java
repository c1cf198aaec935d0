// Stand-in for Minecraft 1.20.1 StringTag: a string value.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        // A null string is stored here, while the real StringTag rejects it with a
        // NullPointerException.
        this.data = data;
    }

    public static StringTag valueOf(String data) {
        return new StringTag(data);
    }

    public String getAsString() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public StringTag m_6426_() { // copy
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringTag tag && this.data.equals(tag.data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + this.data + "\"";
    }
}

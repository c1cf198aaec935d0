// Stand-in for Minecraft 1.20.1 ListTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/**
 * No toString override, so the text comes from AbstractList as [a, b], unlike the real tag's SNBT
 * form [a,b].
 */
public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public byte getElementType() {
        return this.type;
    }

    public CompoundTag m_128728_(int index) { // getCompound
        return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String getString(int index) {
        return index >= 0 && index < size() && get(index) instanceof StringTag tag ? tag.getAsString() : "";
    }

    @Override
    public Tag get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        check(tag, size() == 1);
        return this.list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        check(tag, false);
        this.list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag removed = this.list.remove(index);
        if (this.list.isEmpty()) {
            this.type = 0;
        }
        return removed;
    }

    private void check(Tag tag, boolean replacingOnly) {
        if (!this.list.isEmpty() && !replacingOnly && tag.getId() != this.type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + this.type);
        }
        this.type = tag.getId();
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public ListTag m_6426_() { // copy
        ListTag copy = new ListTag();
        for (Tag tag : this.list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListTag tag && this.list.equals(tag.list);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }
}

// Stand-in for Minecraft 1.20.1 Tag: only what the mod calls.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag m_6426_(); // copy
}

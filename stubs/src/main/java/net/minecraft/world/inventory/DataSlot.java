// Stand-in for Minecraft 1.20.1 DataSlot: only what the mod calls.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);

    public static DataSlot forContainer(ContainerData data, int index) {
        return new DataSlot() {
            @Override
            public int get() {
                return data.m_6413_(index);
            }

            @Override
            public void set(int value) {
                data.m_8050_(index, value);
            }
        };
    }
}

// Stand-in for Minecraft 1.20.1 NeutralMob: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

public interface NeutralMob {
    int m_6784_(); // getRemainingPersistentAngerTime

    void m_7870_(int ticks); // setRemainingPersistentAngerTime

    void m_6925_(UUID target); // setPersistentAngerTarget
}

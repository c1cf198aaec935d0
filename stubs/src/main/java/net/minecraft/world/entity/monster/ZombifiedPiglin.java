// Stand-in for Minecraft 1.20.1 ZombifiedPiglin: a neutral undead monster for the host to spawn.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie implements NeutralMob {
    private int remainingPersistentAngerTime;
    private UUID persistentAngerTarget;

    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) {
        // Keeps the zombie's 3 attack damage; the real zombified piglin deals 5.
        super(type, level);
    }

    @Override
    public int m_6784_() { // getRemainingPersistentAngerTime
        return this.remainingPersistentAngerTime;
    }

    @Override
    public void m_7870_(int ticks) { // setRemainingPersistentAngerTime
        this.remainingPersistentAngerTime = ticks;
    }

    @Override
    public void m_6925_(UUID target) { // setPersistentAngerTarget
        this.persistentAngerTarget = target;
    }

    public UUID getPersistentAngerTarget() {
        return this.persistentAngerTarget;
    }
}

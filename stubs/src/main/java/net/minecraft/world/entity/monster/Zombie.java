// Stand-in for Minecraft 1.20.1 Zombie: an undead monster for the host to spawn.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        // Sets no armor, though the real zombie's attributes give it 2.
        m_21051_(Attributes.f_22277_).setBaseValue(35.0D);
        m_21051_(Attributes.f_22279_).setBaseValue(0.23D);
        m_21051_(Attributes.f_22281_).setBaseValue(3.0D);
    }

    @Override
    public MobType m_6336_() { // getMobType
        return MobType.f_21641_;
    }
}

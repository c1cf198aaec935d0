// Stand-in for Minecraft 1.20.1 Endermite: only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Endermite extends Monster {
    public Endermite(EntityType<? extends Endermite> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).setBaseValue(8.0D);
        m_21051_(Attributes.f_22279_).setBaseValue(0.25D);
        m_21051_(Attributes.f_22281_).setBaseValue(2.0D);
        setHealth(getMaxHealth());
    }

    @Override
    public MobType m_6336_() { // getMobType
        return MobType.f_21642_;
    }
}

// Stand-in for Minecraft 1.20.1 Piglin: only what the mod calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Piglin extends Monster {
    public Piglin(EntityType<? extends Piglin> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).setBaseValue(16.0D);
        m_21051_(Attributes.f_22279_).setBaseValue(0.35D);
        m_21051_(Attributes.f_22281_).setBaseValue(5.0D);
        setHealth(getMaxHealth());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<Piglin> m_6274_() { // getBrain
        return (Brain<Piglin>) super.m_6274_();
    }
}

/*
 * A harmful effect that registers two attribute modifiers, a 5 percent MULTIPLY_TOTAL cut to
 * f_22279_ and a flat -1 to f_22281_. Every 20 ticks it may also extend a value on the entity
 * through its tick hook.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class HighHeatEffect extends MobEffect {
    private static final String SPEED_UUID = "1ab72a49-4f61-4ac8-9e87-a3b25f43b9ce";
    private static final String ATTACK_UUID = "39af54b6-dbe3-4cbd-91d8-1eb2e6007f67";

    public HighHeatEffect() {
        super(MobEffectCategory.HARMFUL, 15096354);
        // Each modifier uses its own fixed UUID string, so they stay distinct from other effects'
        // modifiers. SweetnessEffect adds +0.05 to the same f_22279_ attribute.
        m_19472_(Attributes.f_22279_, SPEED_UUID, -0.05D, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, ATTACK_UUID, -1.0D, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // This runs only on the server side and only while m_6060_ is true. The level is the
        // amplifier plus one, with a floor of 1, and adds 2 times the level to the m_20094_ value.
        // Amplifier 0 adds 2, amplifier 2 adds 6, and a negative amplifier still adds 2.
        if (!entity.m_9236_().f_46443_ && entity.m_6060_()) {
            int level = Math.max(1, amplifier + 1);
            entity.m_7311_(entity.m_20094_() + 2 * level);
        }
    }
}

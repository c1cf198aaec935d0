/*
 * A beneficial effect that adds a 5 percent MULTIPLY_TOTAL modifier to the f_22279_ attribute, the
 * same attribute that HighHeatEffect lowers by 5 percent.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class SweetnessEffect extends MobEffect {
    private static final String SPEED_MODIFIER_UUID = "50f3f2d2-3a08-4ac4-b5b0-9e30e5cb786a";

    public SweetnessEffect() {
        super(MobEffectCategory.BENEFICIAL, 15906373);
        m_19472_(Attributes.f_22279_, SPEED_MODIFIER_UUID, 0.05D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}

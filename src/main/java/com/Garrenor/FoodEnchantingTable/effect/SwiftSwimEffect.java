/*
 * A beneficial effect that adds an 8 percent MULTIPLY_TOTAL modifier to Forge's SWIM_SPEED
 * attribute, identified by a fixed UUID string.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

public final class SwiftSwimEffect extends MobEffect {
    private static final String SWIM_SPEED_UUID = "a5ec2dd3-60b8-4a55-88c5-733f5242a71e";

    public SwiftSwimEffect() {
        super(MobEffectCategory.BENEFICIAL, 3520998);
        m_19472_(ForgeMod.SWIM_SPEED.get(), SWIM_SPEED_UUID, 0.08D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}

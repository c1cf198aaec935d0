/*
 * A beneficial effect that adds a flat 1.0 to Forge's BLOCK_REACH and ENTITY_REACH attributes,
 * each under its own fixed UUID string so the two modifiers stay separate.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

public final class StretchEffect extends MobEffect {
    public StretchEffect() {
        super(MobEffectCategory.BENEFICIAL, 8119102);
        m_19472_(ForgeMod.BLOCK_REACH.get(), "8c08cf4c-5f33-4d80-8627-4a0f9cb8fd2a", 1.0D, AttributeModifier.Operation.ADDITION);
        m_19472_(ForgeMod.ENTITY_REACH.get(), "d2a3506f-463c-410e-9f4a-7faf2a9c405e", 1.0D, AttributeModifier.Operation.ADDITION);
    }
}

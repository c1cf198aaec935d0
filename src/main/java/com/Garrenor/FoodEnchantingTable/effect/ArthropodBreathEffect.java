/*
 * A beneficial mob effect with a fixed color and no tick logic or attribute modifiers of its own.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ArthropodBreathEffect extends MobEffect {
    public ArthropodBreathEffect() {
        super(MobEffectCategory.BENEFICIAL, 9333293);
    }
}

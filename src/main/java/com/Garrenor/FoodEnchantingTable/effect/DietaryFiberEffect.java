/*
 * A beneficial mob effect with a fixed color; FoodEffectCostHelper reads its amplifier to scale
 * food costs.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class DietaryFiberEffect extends MobEffect {
    public DietaryFiberEffect() {
        super(MobEffectCategory.BENEFICIAL, 8366664);
    }
}

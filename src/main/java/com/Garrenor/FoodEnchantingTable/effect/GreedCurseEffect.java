/*
 * A harmful mob effect with a fixed color and no tick logic or attribute modifiers.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class GreedCurseEffect extends MobEffect {
    public GreedCurseEffect() {
        super(MobEffectCategory.HARMFUL, 12880402);
    }
}

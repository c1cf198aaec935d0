/*
 * A beneficial mob effect with a fixed color and no tick logic or attribute modifiers.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class EnderBodyEffect extends MobEffect {
    public EnderBodyEffect() {
        super(MobEffectCategory.BENEFICIAL, 7491727);
    }
}

/*
 * A harmful mob effect whose color is supplied by the caller; it adds no tick logic or modifiers.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class EnderVirusEffect extends MobEffect {
    public EnderVirusEffect(int color) {
        super(MobEffectCategory.HARMFUL, color);
    }
}

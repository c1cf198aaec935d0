package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class MonsterEnemyEffect extends MobEffect {
    /**
     * Has no tick behaviour of its own; only category and colour are set here.
     */
    public MonsterEnemyEffect() {
        super(MobEffectCategory.HARMFUL, 9250085);
    }
}

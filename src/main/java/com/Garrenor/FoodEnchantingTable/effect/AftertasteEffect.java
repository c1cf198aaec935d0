/*
 * A beneficial effect that, on the server side only, raises a player's food value by one, up to
 * 20, at a tick interval that shortens as the amplifier grows.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class AftertasteEffect extends MobEffect {
    private static final int[] INTERVALS = {200, 160, 140, 120, 100};

    public AftertasteEffect() {
        super(MobEffectCategory.BENEFICIAL, 13146977);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The amplifier is clamped into the table: 0 gives every 200 ticks, 2 gives 140, and 7 or
        // more gives 100. A negative amplifier falls back to 200.
        int index = Math.max(0, Math.min(amplifier, INTERVALS.length - 1));
        return duration % INTERVALS[index] == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Non-players, client-side calls, and values already at 20 are left alone.
        if (entity instanceof Player player
                && !player.m_9236_().f_46443_
                && player.m_36324_().m_38702_() < 20) {
            player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + 1));
        }
    }
}

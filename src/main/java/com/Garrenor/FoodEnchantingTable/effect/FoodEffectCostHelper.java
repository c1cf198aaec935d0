/*
 * Scales food costs by the player's DIETARY_FIBER level. Each level cuts a cost by 10 percent, so
 * the multiplier runs from 1.0 with no effect down to 0.5 at level 5.
 */
package com.Garrenor.FoodEnchantingTable.effect;

import com.Garrenor.FoodEnchantingTable.registry.ModEffects;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public final class FoodEffectCostHelper {
    private FoodEffectCostHelper() {
    }

    public static int dietaryFiberLevel(Player player) {
        if (player == null) {
            return 0;
        }
        MobEffectInstance effect = player.m_21124_(ModEffects.DIETARY_FIBER.get());
        // The level is the amplifier plus one, clamped to 1 through 5. A null player or a missing
        // effect gives level 0 and a multiplier of 1.
        return effect == null ? 0 : Mth.m_14045_(effect.m_19564_() + 1, 1, 5);
    }

    public static float multiplier(Player player) {
        return 1.0F - 0.10F * dietaryFiberLevel(player);
    }

    public static float reduceExhaustion(Player player, float amount) {
        return Math.max(0.0F, amount * multiplier(player));
    }

    public static int reduceHungerCost(Player player, int cost) {
        // A zero or negative cost stays 0. Any positive cost is rounded through m_14167_ and never
        // drops below 1, so the effect cannot make a hunger cost free.
        if (cost <= 0) {
            return 0;
        }
        return Math.max(1, Mth.m_14167_(cost * multiplier(player)));
    }

    public static float reduceSaturationCost(Player player, float cost) {
        return Math.max(0.0F, cost * multiplier(player));
    }
}

/*
 * Holds one scan's results. It clamps base power to 0–30 and every pool's points to 0–5, and
 * stores the pools as an unmodifiable insertion-ordered copy.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public record FoodEnchantingPowerSnapshot(
        int basePower,
        Map<ResourceLocation, Integer> poolPoints,
        boolean hasGoldenAppleCatalyst,
        boolean hasGoldenCarrotCatalyst,
        boolean hasEnchantedGoldenAppleCatalyst,
        int activePoolMask
) {
    public FoodEnchantingPowerSnapshot {
        basePower = Mth.m_14045_(basePower, 0, FoodEnchantingRules.MAX_POWER);
        Map<ResourceLocation, Integer> clamped = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Integer> entry : poolPoints.entrySet()) {
            clamped.put(entry.getKey(), Mth.m_14045_(entry.getValue(), 0, FoodEnchantingRules.MAX_POOL_POWER));
        }
        poolPoints = Collections.unmodifiableMap(clamped);
    }

    public int pointsFor(ResourceLocation poolId) {
        if (FoodEnchantmentPools.BASIC.equals(poolId)) {
            // BASIC reads basePower capped at MAX_POOL_POWER rather than the map, so basePower 12
            // reports 5.
            return Mth.m_14045_(basePower, 0, FoodEnchantingRules.MAX_POOL_POWER);
        }
        return poolPoints.getOrDefault(poolId, 0);
    }

    public boolean hasExplicitPage(int bookmarkIndex) {
        // Java masks int shift distances to five bits, so without the < 32 guard, index 32 would
        // test bit 0.
        return bookmarkIndex >= 0
                && bookmarkIndex < 32
                && (activePoolMask & (1 << bookmarkIndex)) != 0;
    }
}

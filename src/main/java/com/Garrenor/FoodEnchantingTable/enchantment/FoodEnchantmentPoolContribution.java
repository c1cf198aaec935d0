/*
 * Pairs a pool id with the non-negative points a shelf adds. Construction rejects a null pool or
 * negative points, while zero is allowed.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.resources.ResourceLocation;

public record FoodEnchantmentPoolContribution(ResourceLocation poolId, int points) {
    public FoodEnchantmentPoolContribution {
        if (poolId == null) {
            throw new IllegalArgumentException("poolId cannot be null");
        }
        if (points < 0) {
            throw new IllegalArgumentException("points cannot be negative");
        }
    }
}

/*
 * Describes one food enchantment: its id, pool membership, level limits, display text, offer
 * weight, and curse, treasure and conflict flags. Every member has a default except id, poolId,
 * maxLevel and the two text methods.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface FoodEnchantmentDefinition {
    ResourceLocation id();

    ResourceLocation poolId();

    default List<ResourceLocation> poolIds() {
        // Override to place a definition in several pools; the catalog's forPool matches against
        // this list.
        return List.of(poolId());
    }

    int maxLevel();

    /**
     * Regular enchantments may be stored one level beyond their maximum;
     * curses and treasure enchantments are capped at their maximum level.
     */
    default int maxStoredLevel() {
        return isCurse() || isTreasure() ? maxLevel() : maxLevel() + 1;
    }

    default int affinityLevelBonus(FoodCategory category) {
        return 0;
    }

    Component displayName(int level);

    Component description(int level);

    default int offerWeight() {
        return 10;
    }

    default boolean isCurse() {
        return false;
    }

    default boolean isTreasure() {
        return false;
    }

    default boolean conflictsWith(FoodEnchantmentDefinition other) {
        return false;
    }
}

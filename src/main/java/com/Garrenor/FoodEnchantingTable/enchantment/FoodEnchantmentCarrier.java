/*
 * Default behavior for items that hold food enchantments: reads and writes go to
 * FoodEnchantmentStorage, innate enchantments are empty and curses are accepted. Implementers
 * narrow this by overriding canCarryFoodEnchantments, which setFoodEnchantmentLevel checks before
 * writing.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Collections;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface FoodEnchantmentCarrier {
    default boolean canCarryFoodEnchantments(ItemStack stack) {
        return true;
    }

    default boolean hasFoodEnchantments(ItemStack stack) {
        return FoodEnchantmentStorage.hasAny(stack);
    }

    default int getFoodEnchantmentLevel(ItemStack stack, ResourceLocation enchantmentId) {
        return FoodEnchantmentStorage.getLevel(stack, enchantmentId);
    }

    default void setFoodEnchantmentLevel(ItemStack stack, ResourceLocation enchantmentId, int level) {
        // Refusing carriers throw rather than silently ignore the write; reads are not guarded
        // this way.
        if (!canCarryFoodEnchantments(stack)) {
            throw new IllegalStateException("This item stack cannot carry food enchantments.");
        }
        FoodEnchantmentStorage.setLevel(stack, enchantmentId, level);
    }

    default Map<ResourceLocation, Integer> getFoodEnchantments(ItemStack stack) {
        return FoodEnchantmentStorage.getAll(stack);
    }

    default Map<ResourceLocation, Integer> getInnateFoodEnchantments(ItemStack stack) {
        return Collections.emptyMap();
    }

    default boolean rejectsCurseFoodEnchantments(ItemStack stack) {
        return false;
    }
}

/*
 * Book item that carries food enchantments and always has Purification at level 1 as an innate
 * enchantment. It declares the MISC food category and refuses curse enchantments through
 * rejectsCurseFoodEnchantments. Each server inventory tick also strips any curse that still
 * reaches the stack. createEnchanted builds a fresh book that holds at most one applied
 * enchantment.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityProvider;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCarrier;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class HoneyBreadBookItem extends Item implements FoodEnchantmentCarrier, FoodAffinityProvider {
    /**
     * Map.of is immutable, and getInnateFoodEnchantments returns this same instance for every
     * stack, so callers cannot change it.
     */
    private static final Map<ResourceLocation, Integer> INNATE_ENCHANTMENTS = Map.of(
            DessertFoodEnchantment.PURIFICATION.id(), 1
    );

    public HoneyBreadBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true when the parent does or when the stack stores any food enchantment.
        return super.m_5812_(stack) || FoodEnchantmentStorage.hasAny(stack);
    }

    @Override
    public FoodCategory getFoodCategory(ItemStack stack) {
        return FoodCategory.MISC;
    }

    @Override
    public Map<ResourceLocation, Integer> getInnateFoodEnchantments(ItemStack stack) {
        return INNATE_ENCHANTMENTS;
    }

    @Override
    public boolean rejectsCurseFoodEnchantments(ItemStack stack) {
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // Server only. Any curse that appears is removed on the next inventory tick, wherever the
        // owner's inventory tick reaches this stack.
        if (!level.f_46443_ && FoodEnchantmentStorage.hasCurse(stack)) {
            FoodEnchantmentStorage.removeAllCurses(stack);
        }
    }

    public static ItemStack createEnchanted(FoodEnchantmentDefinition definition, int level) {
        ItemStack stack = new ItemStack(ModItems.HONEY_BREAD_BOOK.get());
        // Purification, which is already innate, and any curse are not applied; in those cases the
        // result is a plain book with only the innate enchantment. level is passed on unchecked.
        if (!definition.id().equals(DessertFoodEnchantment.PURIFICATION.id()) && !definition.isCurse()) {
            FoodEnchantmentStorage.apply(stack, definition, level);
        }
        return stack;
    }
}

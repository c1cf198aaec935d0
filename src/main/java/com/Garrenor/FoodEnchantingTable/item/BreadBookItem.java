/*
 * An item that can carry food enchantments through FoodEnchantmentStorage and always reports the
 * MISC food category. createEnchanted builds a fresh BREAD_BOOK stack and applies one enchantment
 * at the given level.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityProvider;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCarrier;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class BreadBookItem extends Item implements FoodEnchantmentCarrier, FoodAffinityProvider {
    public BreadBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True when the base check is, or whenever FoodEnchantmentStorage finds any stored food
        // enchantment on the stack.
        return super.m_5812_(stack) || FoodEnchantmentStorage.hasAny(stack);
    }

    @Override
    public FoodCategory getFoodCategory(ItemStack stack) {
        return FoodCategory.MISC;
    }

    public static ItemStack createEnchanted(FoodEnchantmentDefinition enchantment, int level) {
        ItemStack stack = new ItemStack(ModItems.BREAD_BOOK.get());
        FoodEnchantmentStorage.apply(stack, enchantment, level);
        return stack;
    }
}

/*
 * Deprecated static entry point; create only forwards to BreadBookItem.createEnchanted, so both
 * return identically built stacks.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;

import net.minecraft.world.item.ItemStack;

@Deprecated(forRemoval = false)
public final class EnchantedBreadBookItem {
    private EnchantedBreadBookItem() {
    }

    public static ItemStack create(FoodEnchantmentDefinition enchantment, int level) {
        return BreadBookItem.createEnchanted(enchantment, level);
    }
}

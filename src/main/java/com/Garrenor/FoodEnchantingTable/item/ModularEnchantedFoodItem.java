/*
 * Plain item whose m_5812_ returns true for every stack; it adds no other behaviour to Item.
 */
package com.Garrenor.FoodEnchantingTable.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ModularEnchantedFoodItem extends Item {
    public ModularEnchantedFoodItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}

package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.world.item.ItemStack;

/**
 * 物品可实现该接口以显式声明其附魔类别。
 * 未实现该接口的食物由 {@link FoodAffinityResolver} 按物品注册项推断。
 */
public interface FoodAffinityProvider {
    /** 返回食物所属的附魔池类别。 */
    FoodCategory getFoodCategory(ItemStack stack);
}

/*
 * Data for one food anvil display: both inputs, the result, and the hunger and saturation costs.
 */
package com.Garrenor.FoodEnchantingTable.jei;

import net.minecraft.world.item.ItemStack;

public record FoodAnvilJeiRecipe(ItemStack leftInput, ItemStack rightInput, ItemStack output, int hungerCost,
                                 float saturationCost) {
}

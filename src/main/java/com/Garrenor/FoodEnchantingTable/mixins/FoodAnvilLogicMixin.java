/*
 * Limits the level the food anvil allows for an enchantment on a target category so it never
 * exceeds the definition's own maxLevel, keeping the computed value when that is lower.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.anvil.FoodAnvilLogic;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FoodAnvilLogic.class, remap = false)
public abstract class FoodAnvilLogicMixin {
	@Inject(method = "maxLevelForTarget", at = @At("RETURN"), cancellable = true)
	private static void foodenchantingtable$applyStoredLevelPolicy(
			FoodEnchantmentDefinition definition,
			FoodCategory targetCategory,
			CallbackInfoReturnable<Integer> cir
    ) {
		// Example: a computed 7 with maxLevel 5 becomes 5, while a computed 3 stays 3.
		cir.setReturnValue(Math.min(cir.getReturnValue(), definition.maxLevel()));
	}
}

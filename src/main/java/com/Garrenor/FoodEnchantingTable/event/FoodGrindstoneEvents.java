/*
 * Takes over the grindstone only when exactly one slot holds an item carrying this mod's food
 * enchantments. Placing such an item previews a copy with the removable enchantments stripped and
 * no experience, or cancels the event if none are removable. Taking the output empties both input
 * slots and again gives no experience. Other grindstone uses are left alone.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.GrindstoneEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FoodGrindstoneEvents {
	private FoodGrindstoneEvents() {}

	@SubscribeEvent
	public static void onPlaceItem(GrindstoneEvent.OnPlaceItem event) {
		ItemStack input = getSingleCustomInput(event.getTopItem(), event.getBottomItem());
		if (input.m_41619_()) return;
		if (!FoodEnchantmentStorage.hasRemovableEnchantments(input)) {
			event.setCanceled(true);
			return;
		}

		ItemStack output = input.m_41777_();
		FoodEnchantmentStorage.removeAllRemovable(output);
		event.setOutput(output);
		event.setXp(0);
	}

	@SubscribeEvent
	public static void onTakeItem(GrindstoneEvent.OnTakeItem event) {
		ItemStack input = getSingleCustomInput(event.getTopItem(), event.getBottomItem());
		if (input.m_41619_() || !FoodEnchantmentStorage.hasRemovableEnchantments(input)) return;

		event.setNewTopItem(ItemStack.f_41583_);
		event.setNewBottomItem(ItemStack.f_41583_);
		event.setXp(0);
	}

	/**
	 * Returns the empty stack when both or neither slot is filled, or when the lone item has none
	 * of these enchantments; both callers treat empty as not their case.
	 */
	private static ItemStack getSingleCustomInput(ItemStack top, ItemStack bottom) {
		boolean hasTop = !top.m_41619_();
		boolean hasBottom = !bottom.m_41619_();
		if (hasTop == hasBottom) return ItemStack.f_41583_; // 只处理恰好一个槽有物品的情况。
		ItemStack input = hasTop ? top : bottom;
		return FoodEnchantmentStorage.hasAny(input) ? input : ItemStack.f_41583_;
	}
}

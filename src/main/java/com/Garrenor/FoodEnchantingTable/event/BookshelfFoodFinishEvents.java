/*
 * Handles any living entity finishing an item use, reacting to two bookshelf foods. The milk
 * bookshelf cures effects the way a milk bucket does, and the honey bookshelf removes a single
 * vanilla effect.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BookshelfFoodFinishEvents {
    private BookshelfFoodFinishEvents() {
    }

    @SubscribeEvent
    public static void onFinishUsing(LivingEntityUseItemEvent.Finish event) {
        ItemStack eaten = event.getItem();
        if (eaten.m_150930_(ModItems.MILK_BOOKSHELF.get())) {
            // Cures effects the same way drinking a milk bucket does
            event.getEntity().curePotionEffects(new ItemStack(Items.f_42455_));
            // Returning here keeps a milk bookshelf from ever reaching the honey check.
            return;
        }
        if (eaten.m_150930_(ModItems.HONEY_BOOKSHELF.get())) {
            // Only this one effect is removed; every other active effect stays.
            event.getEntity().m_21195_(MobEffects.f_19614_);
        }
    }
}

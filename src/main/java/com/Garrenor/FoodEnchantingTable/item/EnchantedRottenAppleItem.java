/*
 * A RottenAppleItem subclass whose tooltip tracks how many curse enchantments from the catalog are
 * stored on the stack at their maximum level. Consuming it where level.f_46443_ is false applies
 * three effects before the base class finishes consumption.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class EnchantedRottenAppleItem extends RottenAppleItem {
    public EnchantedRottenAppleItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Unlike BreadBookItem, this returns true for every stack, with or without stored
        // enchantments.
        return true;
    }

    public static int totalCurses() {
        return (int) FoodEnchantmentCatalog.all().stream().filter(FoodEnchantmentDefinition::isCurse).count();
    }

    /**
     * A curse counts once its effective level reaches maxStoredLevel; any higher level still
     * counts.
     */
    public static int completedCurses(ItemStack stack) {
        return (int) FoodEnchantmentCatalog.all().stream()
                .filter(FoodEnchantmentDefinition::isCurse)
                .filter(definition -> FoodEnchantmentStorage.getEffectiveLevel(stack, definition.id()) >= definition.maxStoredLevel())
                .count();
    }

    /**
     * Requires at least one curse in the catalog, so an empty catalog, where both counts are 0, is
     * not complete. With three curses, two at maximum shows 2 of 3 in dark red; all three turns
     * the line gold.
     */
    public static boolean isComplete(ItemStack stack) {
        return totalCurses() > 0 && completedCurses(stack) == totalCurses();
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (!level.f_46443_) {
            // Durations are in ticks at 20 per second: one minute at amplifier 3, then thirty and
            // fifteen seconds at amplifier 0.
            user.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20 * 60, 3));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 20 * 30, 0));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20 * 15, 0));
        }
        return super.m_5922_(stack, level, user);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("tooltip.foodenchantingtable.curse_progress",
                        completedCurses(stack), totalCurses())
                .m_130940_(isComplete(stack) ? ChatFormatting.GOLD : ChatFormatting.DARK_RED));
    }
}

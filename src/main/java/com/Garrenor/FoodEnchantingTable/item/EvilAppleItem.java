/*
 * A food item with a doubled m_8105_ value that, when consumed where level.f_46443_ is false,
 * applies ModEffects.GRIEF and f_19606_, and shows a single purple tooltip line.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.registry.ModEffects;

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

public final class EvilAppleItem extends Item {
    public EvilAppleItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Twice whatever the base class returns for this stack.
        return super.m_8105_(stack) * 2;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (!level.f_46443_) {
            // Both effects last 20 * 20 = 400 ticks, twenty seconds, at amplifier 2; the base
            // result is returned whether or not they were applied.
            user.m_7292_(new MobEffectInstance(ModEffects.GRIEF.get(), 20 * 20, 2));
            user.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 20, 2));
        }
        return super.m_5922_(stack, level, user);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.foodenchantingtable.evil_apple").m_130940_(ChatFormatting.DARK_PURPLE));
    }
}

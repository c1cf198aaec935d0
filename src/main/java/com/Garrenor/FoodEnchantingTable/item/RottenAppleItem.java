/*
 * Item whose m_5922_ override gives the entity the parasite effect from MeatContent plus a second
 * effect from MobEffects, then returns whatever the base Item produces. Its tooltip is a single
 * gray line.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.registry.MeatContent;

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

public class RottenAppleItem extends Item {
    public RottenAppleItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Both effects are skipped when the level's f_46443_ flag is set or MeatContent has no
        // parasite effect, so an absent effect applies nothing.
        if (!level.f_46443_ && MeatContent.parasiteEffect() != null) {
            // 600 ticks is 30 seconds at the standard 20 ticks per second. Amplifier 1 is level
            // II, while the second effect uses amplifier 0, level I.
            entity.m_7292_(new MobEffectInstance(MeatContent.parasiteEffect(), 600, 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
        }
        return super.m_5922_(stack, level, entity);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
        // The parent is not called, so this method adds only this one line.
        lines.add(Component.m_237115_("tooltip.foodenchantingtable.rotten_apple").m_130940_(ChatFormatting.GRAY));
    }
}

/*
 * Item with no behaviour beyond display: m_5812_ returns true for every stack, and its tooltip
 * adds one bold, black translated line under the gluttony curse key.
 */
package com.Garrenor.FoodEnchantingTable.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class GluttonyBreadBookItem extends Item {
    public GluttonyBreadBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
        lines.add(Component.m_237115_("tooltip.foodenchantingtable.gluttony_curse")
                .m_130944_(ChatFormatting.BOLD, ChatFormatting.BLACK));
    }
}

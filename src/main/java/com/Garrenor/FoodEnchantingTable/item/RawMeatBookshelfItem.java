/*
 * Item form of the raw meat bookshelf block. It reports the meat food category to anything that
 * queries FoodAffinityProvider. It also adds two tooltip lines, the meat bookshelf type's name and
 * a line from the raw_meat_bookshelf cooking key, ahead of the block item's own tooltip.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.block.RawMeatBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityProvider;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class RawMeatBookshelfItem extends BlockItem implements FoodAffinityProvider {
    public RawMeatBookshelfItem(RawMeatBookshelfBlock block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public FoodCategory getFoodCategory(ItemStack stack) {
        // The stack argument is ignored, so every stack of this item answers MEAT whatever its
        // contents.
        return FoodCategory.MEAT;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(FoodBookshelfType.MEAT.displayName().m_6881_().m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.foodenchantingtable.raw_meat_bookshelf.cooking")
                .m_130940_(ChatFormatting.DARK_GRAY));
        // The parent is called last, so the two lines above sit before anything it appends.
        super.m_7373_(stack, level, tooltip, flag);
    }
}

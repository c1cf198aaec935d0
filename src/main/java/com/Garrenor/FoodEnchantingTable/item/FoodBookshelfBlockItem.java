/*
 * Item form of a single-type food bookshelf block: it reads the block's FoodBookshelfType once at
 * construction, maps that type to a food category, and shows the type's name in gray above the
 * base tooltip.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityProvider;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class FoodBookshelfBlockItem extends BlockItem implements FoodAffinityProvider {
    private final FoodBookshelfType bookshelfType;

    public FoodBookshelfBlockItem(FoodBookshelfBlock block, Properties properties) {
        super(block, properties);
        // Read once here, so later calls never ask the block again.
        this.bookshelfType = block.getBookshelfType();
    }

    @Override
    public FoodCategory getFoodCategory(ItemStack stack) {
        // Six shelf types map to the category of the same name; every other type falls through to
        // MISC.
        return switch (this.bookshelfType) {
            case FRUIT -> FoodCategory.FRUIT;
            case VEGETABLE -> FoodCategory.VEGETABLE;
            case MEAT -> FoodCategory.MEAT;
            case SEAFOOD -> FoodCategory.SEAFOOD;
            case DESSERT -> FoodCategory.DESSERT;
            case ENDER -> FoodCategory.ENDER;
            default -> FoodCategory.MISC;
        };
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The type line is added before the base class's tooltip lines.
        tooltip.add(this.bookshelfType.displayName().m_6881_().m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}

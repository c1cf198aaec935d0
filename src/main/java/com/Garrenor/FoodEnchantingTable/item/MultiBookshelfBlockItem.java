/*
 * Block item whose single food category for affinity and list of bookshelf types are both fixed at
 * construction. The types appear in its tooltip in the order they were passed.
 */
package com.Garrenor.FoodEnchantingTable.item;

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
import net.minecraft.world.level.block.Block;

public final class MultiBookshelfBlockItem extends BlockItem implements FoodAffinityProvider {
    private final FoodCategory affinityCategory;
    private final List<FoodBookshelfType> bookshelfTypes;

    public MultiBookshelfBlockItem(
            Block block,
            Properties properties,
            FoodCategory affinityCategory,
            FoodBookshelfType... bookshelfTypes
    ) {
        super(block, properties);
        this.affinityCategory = affinityCategory;
        // List.of copies the varargs array into an immutable list and throws on a null entry, so
        // later changes to the array do not reach the tooltip.
        this.bookshelfTypes = List.of(bookshelfTypes);
    }

    @Override
    public FoodCategory getFoodCategory(ItemStack stack) {
        return this.affinityCategory;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Each type's display name goes through m_6881_ and is styled gray, and all of them come
        // ahead of the lines the parent adds.
        for (FoodBookshelfType type : this.bookshelfTypes) {
            tooltip.add(type.displayName().m_6881_().m_130940_(ChatFormatting.GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}

/*
 * Reuses the vanilla enchanting table block but supplies its own menu. m_7246_ returns a provider
 * that builds a FoodEnchantingMenu bound to this table's level and position, titled by a
 * translation key.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class FoodEnchantingTableBlock extends EnchantmentTableBlock {
    /**
     * Translation key for the title the provider gives the screen.
     */
    private static final Component TITLE = Component.m_237115_("container.foodenchantingtable.food_enchanting_table");

    public FoodEnchantingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider(
                (containerId, inventory, player) -> new FoodEnchantingMenu(containerId, inventory, ContainerLevelAccess.m_39289_(level, pos)),
                TITLE
        );
    }
}

/*
 * Contract for blocks that count as shelves in the power scan: each reports base power and
 * per-pool point contributions for its position.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface FoodEnchantingShelf {
    int getBaseFoodEnchantingPower(BlockState state, LevelReader level, BlockPos pos);

    List<FoodEnchantmentPoolContribution> getFoodEnchantmentPoolContributions(
            BlockState state, LevelReader level, BlockPos pos);
}

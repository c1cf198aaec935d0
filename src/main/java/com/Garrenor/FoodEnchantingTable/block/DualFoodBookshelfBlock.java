/*
 * A food bookshelf that feeds two enchantment pools, primary and secondary, with weight 1 each.
 * getBookshelfType still reports the primary type, and the base power stays at the parent's 1.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPoolContribution;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DualFoodBookshelfBlock extends FoodBookshelfBlock {
    private final List<FoodEnchantmentPoolContribution> dualContributions;

    public DualFoodBookshelfBlock(BlockBehaviour.Properties properties, FoodBookshelfType primary, FoodBookshelfType secondary) {
        super(properties, primary);
        // An immutable list built once and shared by every position of this block.
        this.dualContributions = List.of(
                new FoodEnchantmentPoolContribution(primary.poolId(), 1),
                new FoodEnchantmentPoolContribution(secondary.poolId(), 1)
        );
    }

    @Override
    public List<FoodEnchantmentPoolContribution> getFoodEnchantmentPoolContributions(BlockState state, LevelReader level, BlockPos pos) {
        return this.dualContributions;
    }
}

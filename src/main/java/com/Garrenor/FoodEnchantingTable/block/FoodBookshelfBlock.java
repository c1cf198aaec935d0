/*
 * Base food bookshelf. Each placed shelf reports a fixed base enchanting power of 1 and adds
 * weight 1 to its FoodBookshelfType's pool through the FoodEnchantingShelf methods. The state,
 * level and position passed to those methods are not consulted.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingShelf;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPoolContribution;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FoodBookshelfBlock extends Block implements FoodEnchantingShelf {
    private final FoodBookshelfType bookshelfType;
    private final List<FoodEnchantmentPoolContribution> contributions;

    public FoodBookshelfBlock(BlockBehaviour.Properties properties, FoodBookshelfType bookshelfType) {
        super(properties);
        this.bookshelfType = bookshelfType;
        // A single-entry immutable list, built once and returned for every position.
        this.contributions = List.of(new FoodEnchantmentPoolContribution(bookshelfType.poolId(), 1));
    }

    public FoodBookshelfType getBookshelfType() {
        return this.bookshelfType;
    }

    @Override
    public int getBaseFoodEnchantingPower(BlockState state, LevelReader level, BlockPos pos) {
        return 1;
    }

    @Override
    public List<FoodEnchantmentPoolContribution> getFoodEnchantmentPoolContributions(BlockState state, LevelReader level, BlockPos pos) {
        return this.contributions;
    }
}

/*
 * Wraps GoldenChiseledBookshelfBlock as an item; the constructor takes only that block type and
 * hands both arguments to BlockItem.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.block.GoldenChiseledBookshelfBlock;

import net.minecraft.world.item.BlockItem;

public final class GoldenChiseledBookshelfItem extends BlockItem {
    public GoldenChiseledBookshelfItem(GoldenChiseledBookshelfBlock block, Properties properties) {
        super(block, properties);
    }
}

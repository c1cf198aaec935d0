/*
 * A food bookshelf that counts as both MEAT and SEAFOOD and adds two block state properties: a
 * spoil stage from 0 to 2 and a cook stage from 0 to 1, both starting at 0. It creates a
 * RawFishBookshelfBlockEntity. Only on the server does it return a ticker, which forwards each
 * tick to that entity's static serverTick.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.block.entity.RawFishBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class RawFishBookshelfBlock extends DualFoodBookshelfBlock implements EntityBlock {
    public static final IntegerProperty SPOIL_STAGE = IntegerProperty.m_61631_("spoil_stage", 0, 2);
    public static final IntegerProperty COOK_STAGE = IntegerProperty.m_61631_("cook_stage", 0, 1);

    public RawFishBookshelfBlock(BlockBehaviour.Properties properties) {
        super(properties, FoodBookshelfType.MEAT, FoodBookshelfType.SEAFOOD);
        // The default state starts from the state definition built by m_7926_, so both stages must
        // be registered there before they can be set to 0 here.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(SPOIL_STAGE, 0)
                .m_61124_(COOK_STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties are kept, and these two stages are added on top of them. Without
        // the super call, the parent's properties would be missing from every state.
        super.m_7926_(builder);
        builder.m_61104_(SPOIL_STAGE, COOK_STAGE);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RawFishBookshelfBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level,
            BlockState state,
            BlockEntityType<T> blockEntityType
    ) {
        // With no ticker on the client, the spoil and cook logic only ever runs on the server.
        if (level.f_46443_) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> {
            // The ticker ignores the given block entity type, so this check makes sure only a raw
            // fish shelf entity is passed to serverTick.
            if (blockEntity instanceof RawFishBookshelfBlockEntity rawFish) {
                RawFishBookshelfBlockEntity.serverTick(tickLevel, pos, tickState, rawFish);
            }
        };
    }
}

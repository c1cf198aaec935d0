/*
 * A MISC-type food bookshelf that can be converted. Using an Items.f_42455_ item on it replaces it
 * with a milk bookshelf and plays a sound. Unless the player's m_150110_().f_35937_ flag is set,
 * it also takes one held item and gives back an Items.f_42446_ stack. Any other held item falls
 * through to FoodBookshelfBlock.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class BreadBookshelfBlock extends FoodBookshelfBlock {
    public BreadBookshelfBlock(BlockBehaviour.Properties properties) {
        super(properties, FoodBookshelfType.MISC);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        ItemStack held = player.m_21120_(hand);
        if (!held.m_150930_(Items.f_42455_)) {
            return super.m_6227_(state, level, pos, player, hand, hitResult);
        }

        // Only the side where f_46443_ is false changes the block and inventory, so the swap and
        // the refund happen once; both sides return the same m_19078_ result.
        if (!level.f_46443_) {
            level.m_46597_(pos, ModBlocks.MILK_BOOKSHELF.get().m_49966_());
            level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
                ItemStack bucket = new ItemStack(Items.f_42446_);
                // If held passes m_41619_ after the shrink, the new stack takes its hand slot.
                // Otherwise it goes to the inventory and is dropped through m_36176_ when m_36054_
                // returns false.
                if (held.m_41619_()) {
                    player.m_21008_(hand, bucket);
                } else if (!player.m_150109_().m_36054_(bucket)) {
                    player.m_36176_(bucket, false);
                }
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

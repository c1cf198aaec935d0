/*
 * A six-slot golden bookshelf whose front face holds one eligible item per slot, and whose
 * contents feed the food enchanting system. A right-click on the front maps the hit point to a
 * slot through targetedSlot. The server then inserts or removes an item and reports the change to
 * the block entity, passing the charge state from before the change. The block entity's
 * isFullyCharged decides both the enchanting power and the pool contributions. The comparator
 * output counts the filled slots.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingShelf;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPoolContribution;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPools;
import com.Garrenor.FoodEnchantingTable.util.GoldenShelfEligibility;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class GoldenChiseledBookshelfBlock extends BaseEntityBlock implements FoodEnchantingShelf {
    /**
     * Holds the shelf's front face. Only a click on this face reaches the slots, and targetedSlot
     * reads it to orient the columns.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * One shared immutable list, returned only while the shelf is fully charged. It adds weight 1
     * to each of the two pools.
     */
    private static final List<FoodEnchantmentPoolContribution> ACTIVE_CONTRIBUTIONS = List.of(
            new FoodEnchantmentPoolContribution(FoodEnchantmentPools.BASIC, 1),
            new FoodEnchantmentPoolContribution(FoodEnchantmentPools.GLITTERING, 1)
    );

    public GoldenChiseledBookshelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Sets the front opposite the placer's horizontal facing, so the front points back toward
        // the player who placed it.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is turned into the rotation that the mirror applies to the current facing, and
        // the whole state is then rotated by it.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GoldenChiseledBookshelfBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // A click on any face other than the front passes, so the normal handling for the other
        // faces runs instead.
        if (hit.m_82434_() != state.m_61143_(FACING)) {
            return InteractionResult.PASS;
        }
        if (!(level.m_7702_(pos) instanceof GoldenChiseledBookshelfBlockEntity blockEntity)) {
            return InteractionResult.PASS;
        }

        int slot = targetedSlot(state, pos, hit);
        ItemStack stored = blockEntity.m_8020_(slot);
        ItemStack held = player.m_21120_(hand);
        // Insertion needs an empty slot and an eligible held item. Removal needs a filled slot,
        // plus an empty hand, sneaking, or an item that cannot go in. An eligible item on a filled
        // slot without sneaking matches neither case.
        boolean canInsert = stored.m_41619_() && GoldenShelfEligibility.isEligible(held, level);
        boolean wantsRemoval = !stored.m_41619_() && (held.m_41619_() || player.m_6144_() || !GoldenShelfEligibility.isEligible(held, level));
        // Nothing changes here, but the click is still consumed, so the held item's own use action
        // does not fire.
        if (!canInsert && !wantsRemoval) {
            return InteractionResult.CONSUME;
        }
        // The client reports success without touching the inventory. Every change happens on the
        // server alone.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Captured before the contents change, so contentsChanged can compare the old charge state
        // with the new one.
        boolean wasCharged = blockEntity.isFullyCharged(level);
        if (canInsert) {
            // Stores a one-item copy. In creative mode the held stack is never shrunk, so creative
            // players insert without spending items.
            blockEntity.m_6836_(slot, held.m_255036_(1));
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
            }
            level.m_5594_(null, pos, SoundEvents.f_256961_, SoundSource.BLOCKS, 1.0F, 1.15F);
        } else {
            ItemStack removed = blockEntity.m_8016_(slot);
            // A removed item goes into an empty hand first. Otherwise it goes into the inventory,
            // and if the inventory is full it is dropped at the player.
            if (held.m_41619_()) {
                player.m_21008_(hand, removed);
            } else if (!player.m_150109_().m_36054_(removed)) {
                player.m_36176_(removed, false);
            }
            level.m_5594_(null, pos, SoundEvents.f_256717_, SoundSource.BLOCKS, 1.0F, 1.15F);
        }
        blockEntity.contentsChanged(wasCharged);
        return InteractionResult.CONSUME;
    }

    // Maps the hit point on the front face to one of six slots: three columns, two rows.
    private static int targetedSlot(BlockState state, BlockPos pos, BlockHitResult hit) {
        // Hit coordinates become offsets from 0 to 1 inside the block. Only the horizontal axis
        // that runs across the front face and the height are used.
        double localX = hit.m_82450_().f_82479_ - pos.m_123341_();
        double y = hit.m_82450_().f_82480_ - pos.m_123342_();
        double localZ = hit.m_82450_().f_82481_ - pos.m_123343_();
        // Flips the axis per facing so that column 0 is always at the viewer's left. Facing NORTH,
        // localX 0.9 gives horizontal 0.1, column 0; with y 0.7 in the top row, that is slot 0.
        // Facing NORTH, localX 0.2 gives 0.8, and 0.8 × 3 = 2.4, column 2; with y 0.3 in the
        // bottom row, that is slot 5.
        double horizontal = switch (state.m_61143_(FACING)) {
            case NORTH -> 1.0D - localX;
            case SOUTH -> localX;
            case WEST -> localZ;
            case EAST -> 1.0D - localZ;
            default -> localX;
        };
        // The clamp keeps a hit exactly on the far edge, where horizontal is 1.0, from giving
        // column 3.
        int column = Mth.m_14045_((int) (horizontal * 3.0D), 0, 2);
        int row = y >= 0.5D ? 0 : 1;
        return row * 3 + column;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents are dropped only when the block becomes a different block, not when only its
        // state changes. Comparators nearby are then updated.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof GoldenChiseledBookshelfBlockEntity shelf) {
                Containers.m_19002_(level, pos, shelf);
                level.m_46717_(pos, this);
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof GoldenChiseledBookshelfBlockEntity blockEntity) {
            int used = 0;
            for (int i = 0; i < blockEntity.m_6643_(); i++) {
                if (!blockEntity.m_8020_(i).m_41619_()) {
                    used++;
                }
            }
            // An empty shelf gives 0, and any filled slot gives at least 1. If SLOT_COUNT is 6,
            // one filled slot gives 1 + 14/6 = 3, and all six give 1 + 14 = 15.
            return used == 0 ? 0 : 1 + used * 14 / GoldenChiseledBookshelfBlockEntity.SLOT_COUNT;
        }
        return 0;
    }

    @Override
    public int getBaseFoodEnchantingPower(BlockState state, LevelReader level, BlockPos pos) {
        return isCharged(level, pos) ? 1 : 0;
    }

    @Override
    public List<FoodEnchantmentPoolContribution> getFoodEnchantmentPoolContributions(
            BlockState state,
            LevelReader level,
            BlockPos pos
    ) {
        return isCharged(level, pos) ? ACTIVE_CONTRIBUTIONS : List.of();
    }

    private static boolean isCharged(BlockGetter level, BlockPos pos) {
        // Returns false whenever the reader is not a full Level or holds no golden shelf entity.
        // In that case the power is 0 and the contribution list is empty.
        return level instanceof Level concrete
                && concrete.m_7702_(pos) instanceof GoldenChiseledBookshelfBlockEntity shelf
                && shelf.isFullyCharged(concrete);
    }
}

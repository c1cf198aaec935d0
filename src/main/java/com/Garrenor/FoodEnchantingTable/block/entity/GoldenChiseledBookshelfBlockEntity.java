/*
 * Holds one item in each of six slots and counts as fully charged only when every slot passes
 * GoldenShelfEligibility for the current level. When contentsChanged sees the shelf go from not
 * charged to charged, it sets a deadline 60 game ticks ahead, and shouldHighlight compares the
 * interpolated game time against that deadline. Changes made through removal, setItem and clear go
 * through setChangedAndSync, which marks the entity dirty and pushes a block update to the level.
 * Items and the deadline are saved to NBT, and clients receive the same data through the update
 * tag or packet, which is read back through the same load method.
 */
package com.Garrenor.FoodEnchantingTable.block.entity;

import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.util.GoldenShelfEligibility;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class GoldenChiseledBookshelfBlockEntity extends BlockEntity implements Container {
    public static final int SLOT_COUNT = 6;
    private static final String HIGHLIGHT_UNTIL = "HighlightUntil";

    /**
     * Fixed at six entries and filled with the empty stack rather than null; setItem keeps any
     * stored stack to a count of at most one.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
    /**
     * Game-time tick at which the highlight stops; it is 0 by default and when the saved tag lacks
     * the key, so no highlight shows at any positive time.
     */
    private long highlightUntil;

    public GoldenChiseledBookshelfBlockEntity(BlockPos pos, BlockState state) {
        super(GlitteringContent.goldenChiseledBookshelfBlockEntityType(), pos, state);
    }

    /**
     * Empty slots are checked like any others, so whether an empty shelf counts as charged depends
     * on what GoldenShelfEligibility says about an empty stack.
     */
    public boolean isFullyCharged(Level level) {
        for (ItemStack stack : this.items) {
            if (!GoldenShelfEligibility.isEligible(stack, level)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The caller must pass the charged state from before the change, because this method can only
     * see the contents after it; without a level it neither highlights nor syncs.
     */
    public void contentsChanged(boolean wasCharged) {
        if (this.f_58857_ == null) {
            return;
        }
        boolean chargedNow = isFullyCharged(this.f_58857_);
        if (!wasCharged && chargedNow) {
            // Example: the shelf becomes charged at game time 1000, so the highlight lasts until
            // 1060.
            this.highlightUntil = this.f_58857_.m_46467_() + 60L;
        }
        setChangedAndSync();
    }

    public boolean shouldHighlight(float partialTick) {
        // With a deadline of 1060, time 1059 and partialTick 0.9 give 1059.9, so the highlight
        // shows; at 1060 it does not.
        return this.f_58857_ != null && this.f_58857_.m_46467_() + partialTick < this.highlightUntil;
    }

    /**
     * Marks the entity dirty for saving, then sends a block update with the unchanged state using
     * flags 3, and passes the block to the neighbour-update call so nearby blocks hear of the
     * change.
     */
    private void setChangedAndSync() {
        m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, m_58900_(), m_58900_(), 3);
            this.f_58857_.m_46717_(this.f_58858_, m_58900_().m_60734_());
        }
    }

    @Override
    public int m_6643_() {
        return SLOT_COUNT;
    }

    @Override
    public boolean m_7983_() {
        return this.items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // The charged state is read before the stack leaves the slot, since reading it afterwards
        // would always see the new contents; nothing is synced when the removal returns an empty
        // stack.
        boolean wasCharged = this.f_58857_ != null && isFullyCharged(this.f_58857_);
        ItemStack removed = ContainerHelper.m_18969_(this.items, slot, amount);
        if (!removed.m_41619_()) {
            contentsChanged(wasCharged);
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // Takes the whole stack without marking the entity dirty, syncing or updating the
        // highlight.
        return ContainerHelper.m_18966_(this.items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // A stack of 16 is stored as a copy with count 1; an empty stack keeps count 0. Unlike
        // removal, this path never starts the highlight window.
        this.items.set(slot, stack.m_255036_(Math.min(1, stack.m_41613_())));
        setChangedAndSync();
    }

    @Override
    public boolean m_6542_(Player player) {
        // The player must be within squared distance 64 of the block centre, which is 8 blocks,
        // and this exact entity must still sit at its position.
        return this.f_58857_ != null
                && this.f_58857_.m_7702_(this.f_58858_) == this
                && player.m_20275_(this.f_58858_.m_123341_() + 0.5, this.f_58858_.m_123342_() + 0.5,
                this.f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        // Resets all six slots to the empty stack and syncs; highlightUntil is left as it is.
        this.items.clear();
        setChangedAndSync();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, this.items);
        tag.m_128356_(HIGHLIGHT_UNTIL, this.highlightUntil);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Slots are cleared first because loading only fills slots that appear in the tag, so a
        // slot missing from the tag would otherwise keep its old stack.
        this.items.clear();
        ContainerHelper.m_18980_(tag, this.items);
        this.highlightUntil = tag.m_128454_(HIGHLIGHT_UNTIL);
    }

    @Override
    public CompoundTag m_5995_() {
        // Sends the full saved data, items and deadline included, so the client can render the
        // contents and the highlight.
        return m_187482_();
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            // Reuses the normal load path, so a client update replaces every slot and the
            // highlight deadline.
            m_142466_(tag);
        }
    }

    @Nullable
    @Override
    public Packet<?> m_58483_() {
        return getUpdatePacket();
    }
}

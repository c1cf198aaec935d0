// Stand-in for Minecraft 1.20.1 Slot: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_; // container
    public int f_40219_; // index
    public final int f_40220_; // x
    public final int f_40221_; // y

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public void m_142406_(Player player, ItemStack stack) { // onTake
        this.m_6654_();
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }

    public ItemStack m_7993_() { // getItem
        return this.f_40218_.m_8020_(this.slot);
    }

    public boolean m_6657_() { // hasItem
        return !this.m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) { // set
        this.f_40218_.m_6836_(this.slot, stack);
        this.m_6654_();
    }

    public void m_6654_() { // setChanged
        this.f_40218_.m_6596_();
    }

    public int m_6641_() { // getMaxStackSize
        return this.f_40218_.getMaxStackSize();
    }

    public int m_5866_(ItemStack stack) { // getMaxStackSize
        return Math.min(this.m_6641_(), stack.m_41741_());
    }

    public ItemStack m_6201_(int amount) { // remove
        return this.f_40218_.m_7407_(this.slot, amount);
    }

    public boolean m_8010_(Player player) { // mayPickup
        return true;
    }

    public int m_150661_() { // getContainerSlot
        return this.slot;
    }

    /**
     * Unlike Minecraft, this stub has no check on whether the player may modify the slot, so a
     * limit below the slot's count never blocks the removal.
     */
    public Optional<ItemStack> tryRemove(int count, int limit, Player player) {
        if (!this.m_8010_(player)) {
            return Optional.empty();
        }
        ItemStack removed = this.m_6201_(Math.min(count, limit));
        if (removed.m_41619_()) {
            return Optional.empty();
        }
        if (this.m_7993_().m_41619_()) {
            this.m_5852_(ItemStack.f_41583_);
        }
        return Optional.of(removed);
    }

    public ItemStack safeInsert(ItemStack stack, int count) {
        if (!stack.m_41619_() && this.m_5857_(stack)) {
            ItemStack current = this.m_7993_();
            int moved = Math.min(Math.min(count, stack.m_41613_()), this.m_5866_(stack) - current.m_41613_());
            if (current.m_41619_()) {
                this.m_5852_(stack.m_41620_(moved));
            } else if (ItemStack.m_150942_(current, stack)) {
                stack.m_41774_(moved);
                current.m_41769_(moved);
                this.m_5852_(current);
            }
        }
        return stack;
    }
}

// Stand-in for Minecraft 1.20.1 Inventory: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    private final List<NonNullList<ItemStack>> compartments = List.of(this.f_35974_, this.armor, this.f_35976_);
    public final Player f_35978_; // player
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public void tick() {
        for (NonNullList<ItemStack> compartment : List.of(this.f_35974_, this.armor, this.f_35976_)) {
            for (int i = 0; i < compartment.size(); i++) {
                if (!compartment.get(i).m_41619_()) {
                    compartment.get(i).inventoryTick(this.f_35978_.m_9236_(), this.f_35978_, i, this.selected == i && compartment == this.f_35974_);
                }
            }
        }
    }

    public ItemStack getSelected() {
        // Returns whatever main slot selected names, while the real method gives empty unless
        // selected is a hotbar slot 0 to 8; an index past 35 throws here.
        return this.f_35974_.get(this.selected);
    }

    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        // Merges into main slots in index order only; the real inventory tries the selected slot
        // and then the offhand first.
        for (int slot = 0; slot < this.f_35974_.size() && !stack.m_41619_(); slot++) {
            ItemStack existing = this.f_35974_.get(slot);
            if (!existing.m_41619_() && existing.m_41720_() == stack.m_41720_()
                    && Objects.equals(existing.m_41783_(), stack.m_41783_())) {
                int moved = Math.min(stack.m_41613_(), Math.min(existing.m_41741_(), getMaxStackSize()) - existing.m_41613_());
                if (moved > 0) {
                    existing.m_41764_(existing.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                }
            }
        }
        for (int slot = 0; slot < this.f_35974_.size() && !stack.m_41619_(); slot++) {
            if (this.f_35974_.get(slot).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                this.f_35974_.set(slot, placed);
                stack.m_41764_(stack.m_41613_() - moved);
            }
        }
        if (this.f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    private NonNullList<ItemStack> compartment(int slot) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (slot < list.size()) {
                return list;
            }
            slot -= list.size();
        }
        return null;
    }

    private int index(int slot) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (slot < list.size()) {
                return slot;
            }
            slot -= list.size();
        }
        return slot;
    }

    @Override
    public int m_6643_() { // getContainerSize
        return this.f_35974_.size() + this.armor.size() + this.f_35976_.size();
    }

    @Override
    public boolean m_7983_() { // isEmpty
        return this.compartments.stream().allMatch(list -> list.stream().allMatch(ItemStack::m_41619_));
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        NonNullList<ItemStack> list = compartment(slot);
        return list == null ? ItemStack.f_41583_ : list.get(index(slot));
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        NonNullList<ItemStack> list = compartment(slot);
        if (list == null || amount <= 0 || list.get(index(slot)).m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = list.get(index(slot));
        ItemStack removed = stack.m_41777_();
        removed.m_41764_(Math.min(amount, stack.m_41613_()));
        stack.m_41764_(stack.m_41613_() - removed.m_41613_());
        if (stack.m_41619_()) {
            list.set(index(slot), ItemStack.f_41583_);
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) { // removeItemNoUpdate
        NonNullList<ItemStack> list = compartment(slot);
        if (list == null) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = list.get(index(slot));
        list.set(index(slot), ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        NonNullList<ItemStack> list = compartment(slot);
        if (list != null) {
            list.set(index(slot), stack);
        }
    }

    /**
     * Does nothing here; the real method increments the inventory's change counter.
     */
    @Override
    public void m_6596_() { // setChanged
    }

    @Override
    public boolean m_6542_(Player player) { // stillValid
        return !this.f_35978_.isRemoved() && player.m_20280_(this.f_35978_) <= 64.0D;
    }

    @Override
    public void m_6211_() { // clearContent
        this.compartments.forEach(list -> list.replaceAll(stack -> ItemStack.f_41583_));
    }
}

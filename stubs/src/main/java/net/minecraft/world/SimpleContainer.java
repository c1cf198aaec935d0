// Stand-in for Minecraft 1.20.1 SimpleContainer: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) { // removeItem
        ItemStack removed = ContainerHelper.m_18969_(this.items, slot, amount);
        if (!removed.m_41619_()) {
            this.m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) { // removeItemNoUpdate
        ItemStack stack = this.items.get(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        this.items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        this.items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > this.getMaxStackSize()) {
            stack.m_41764_(this.getMaxStackSize());
        }
        this.m_6596_();
    }

    @Override
    public int m_6643_() { // getContainerSize
        return this.size;
    }

    @Override
    public boolean m_7983_() { // isEmpty
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty in this stub; Minecraft's SimpleContainer tells its registered listeners here.
     */
    @Override
    public void m_6596_() { // setChanged
    }

    @Override
    public boolean m_6542_(Player player) { // stillValid
        return true;
    }

    @Override
    public void m_6211_() { // clearContent
        this.items.clear();
        this.m_6596_();
    }
}

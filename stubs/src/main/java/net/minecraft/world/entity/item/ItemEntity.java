// Stand-in for Minecraft 1.20.1 ItemEntity: only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    /**
     * Only stored: nothing in this class counts it down, while the real item entity decrements it
     * each tick.
     */
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = stack;
        m_20334_(this.random.m_188500_() * 0.2D - 0.1D, 0.2D, this.random.m_188500_() * 0.2D - 0.1D);
    }

    public ItemStack getItem() {
        return this.item;
    }

    public void m_32060_() { // setDefaultPickUpDelay
        this.pickupDelay = 10;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }
}

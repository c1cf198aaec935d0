// Stand-in for Minecraft 1.20.1 GrindstoneMenu: only what the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GrindstoneEvent;

public class GrindstoneMenu extends AbstractContainerMenu {
    private final Container resultSlots = new ResultContainer();
    private final Container repairSlots = new SimpleContainer(2) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            GrindstoneMenu.this.m_6199_(this);
        }
    };
    private final ContainerLevelAccess access;
    private int xp = -1;

    public GrindstoneMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.f_39287_);
    }

    public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.GRINDSTONE, containerId);
        this.access = access;
        this.m_38897_(new Slot(this.repairSlots, 0, 49, 19) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41763_() || stack.m_150930_(Items.f_42690_) || stack.m_41793_();
            }
        });
        this.m_38897_(new Slot(this.repairSlots, 1, 49, 40) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_41763_() || stack.m_150930_(Items.f_42690_) || stack.m_41793_();
            }
        });
        this.m_38897_(new Slot(this.resultSlots, 2, 129, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                // Taking the result here only posts the event and refills the inputs; it gives no
                // experience and plays no sound, unlike Minecraft, which awards the xp value as
                // experience orbs.
                GrindstoneMenu.this.access.m_39292_((level, pos) -> {
                    GrindstoneEvent.OnTakeItem event = new GrindstoneEvent.OnTakeItem(
                            GrindstoneMenu.this.repairSlots.m_8020_(0), GrindstoneMenu.this.repairSlots.m_8020_(1),
                            Math.max(GrindstoneMenu.this.xp, 0));
                    if (MinecraftForge.EVENT_BUS.post(event)) {
                        return;
                    }
                    GrindstoneMenu.this.repairSlots.m_6836_(0, event.getNewTopItem());
                    GrindstoneMenu.this.repairSlots.m_6836_(1, event.getNewBottomItem());
                    GrindstoneMenu.this.repairSlots.m_6596_();
                });
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(inventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public void m_6199_(Container container) { // slotsChanged
        super.m_6199_(container);
        if (container == this.repairSlots) {
            this.createResult();
        }
    }

    /**
     * In this stub, when no event handler supplies an output, only one filled input gives a
     * result; two filled inputs give an empty result, where Minecraft merges two matching items
     * into one repaired item.
     */
    private void createResult() {
        ItemStack top = this.repairSlots.m_8020_(0);
        ItemStack bottom = this.repairSlots.m_8020_(1);
        if (top.m_41619_() && bottom.m_41619_()) {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
            this.m_38946_();
            return;
        }
        GrindstoneEvent.OnPlaceItem event = new GrindstoneEvent.OnPlaceItem(top, bottom, -1);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
            this.xp = -1;
        } else if (!event.getOutput().m_41619_()) {
            this.resultSlots.m_6836_(0, event.getOutput());
            this.xp = event.getXp();
        } else if (top.m_41619_() != bottom.m_41619_()) {
            ItemStack result = (top.m_41619_() ? bottom : top).m_41777_();
            CompoundTag tag = result.m_41783_();
            if (tag != null) {
                // Every enchantment is removed here, curses included, while Minecraft keeps curse
                // enchantments on the ground item.
                tag.m_128473_("Enchantments");
                tag.m_128473_("StoredEnchantments");
            }
            this.resultSlots.m_6836_(0, result);
            this.xp = -1;
        } else {
            this.resultSlots.m_6836_(0, ItemStack.f_41583_);
        }
        this.m_38946_();
    }

    @Override
    public void m_6877_(Player player) { // removed
        super.m_6877_(player);
        this.access.m_39292_((level, pos) -> this.m_150411_(player, this.repairSlots));
    }

    @Override
    public boolean m_6875_(Player player) { // stillValid
        return m_38889_(this.access, player, Blocks.f_50623_);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) { // quickMoveStack
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack source = slot.m_7993_();
        ItemStack copy = source.m_41777_();
        boolean moved = index < 3 ? this.m_38903_(source, 3, 39, index == 2)
                : this.m_38903_(source, 0, 2, false) || this.m_38903_(source, index < 30 ? 30 : 3, index < 30 ? 39 : 30, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (source.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        if (source.m_41613_() == copy.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, source);
        return copy;
    }
}

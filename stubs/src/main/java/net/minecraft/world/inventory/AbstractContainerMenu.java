// Stand-in for Minecraft 1.20.1 AbstractContainerMenu: only what the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private final MenuType<?> menuType;
    public final int f_38840_; // containerId

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return this.menuType;
    }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { // stillValid
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        slot.f_40219_ = this.f_38839_.size();
        this.f_38839_.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        this.dataSlots.add(dataSlot);
        return dataSlot;
    }

    protected void m_38884_(ContainerData data) { // addDataSlots
        for (int i = 0; i < data.m_6499_(); i++) {
            this.addDataSlot(DataSlot.forContainer(data, i));
        }
    }

    /**
     * Empty in this stub, so slot and data changes go nowhere; in Minecraft this method compares
     * slots and data slots with their last-sent copies and sends the differences to listeners.
     */
    public void m_38946_() { // broadcastChanges
    }

    public boolean m_6366_(Player player, int id) { // clickMenuButton
        return false;
    }

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public abstract boolean m_6875_(Player player); // stillValid

    /**
     * Only PICKUP and QUICK_MOVE are handled in this stub, and every other click type returns at
     * once; Minecraft also handles hotbar swaps, cloning, throwing, drag placing and collecting
     * all matching items.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId == -999) {
            if (!this.carried.m_41619_() && clickType == ClickType.PICKUP) {
                player.m_36176_(button == 0 ? this.carried : this.carried.m_41620_(1), true);
                if (button == 0) {
                    this.carried = ItemStack.f_41583_;
                }
            }
            return;
        }
        if (slotId < 0) {
            return;
        }
        Slot slot = this.f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = this.m_7648_(player, slotId);
            while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) {
                moved = this.m_7648_(player, slotId);
            }
            return;
        }
        if (clickType != ClickType.PICKUP) {
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        ItemStack held = this.carried;
        if (inSlot.m_41619_()) {
            if (!held.m_41619_()) {
                this.carried = slot.safeInsert(held, button == 0 ? held.m_41613_() : 1);
            }
        } else if (slot.m_8010_(player)) {
            if (held.m_41619_()) {
                int count = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                slot.tryRemove(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    this.carried = taken;
                    slot.m_142406_(player, taken);
                });
            } else if (slot.m_5857_(held)) {
                if (ItemStack.m_150942_(inSlot, held)) {
                    this.carried = slot.safeInsert(held, button == 0 ? held.m_41613_() : 1);
                } else if (held.m_41613_() <= slot.m_5866_(held)) {
                    this.carried = inSlot;
                    slot.m_5852_(held);
                }
            } else if (ItemStack.m_150942_(inSlot, held)) {
                slot.tryRemove(inSlot.m_41613_(), held.m_41741_() - held.m_41613_(), player).ifPresent(taken -> {
                    held.m_41769_(taken.m_41613_());
                    slot.m_142406_(player, taken);
                });
            }
        }
        slot.m_6654_();
    }

    /**
     * Unlike Minecraft, this stub does not check whether a server player has disconnected, so a
     * living player always gets the carried stack placed back instead of dropped.
     */
    public void m_6877_(Player player) { // removed
        if (player instanceof ServerPlayer && !this.carried.m_41619_()) {
            if (player.m_6084_()) {
                this.placeBack(player, this.carried);
            } else {
                player.m_36176_(this.carried, false);
            }
            this.carried = ItemStack.f_41583_;
        }
    }

    /**
     * As in m_6877_, the disconnected check Minecraft makes before dropping the items is absent
     * here.
     */
    protected void m_150411_(Player player, Container container) { // clearContainer
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!player.m_6084_()) {
                player.m_36176_(container.m_8016_(i), false);
            } else if (player instanceof ServerPlayer) {
                this.placeBack(player, container.m_8016_(i));
            }
        }
    }

    private void placeBack(Player player, ItemStack stack) {
        if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    public void m_6199_(Container container) { // slotsChanged
        this.m_38946_();
    }

    public ItemStack m_142621_() { // getCarried
        return this.carried;
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.m_41753_()) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = this.f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int total = target.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= max) {
                        stack.m_41764_(0);
                        target.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (target.m_41613_() < max) {
                        stack.m_41774_(max - target.m_41613_());
                        target.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = this.f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}

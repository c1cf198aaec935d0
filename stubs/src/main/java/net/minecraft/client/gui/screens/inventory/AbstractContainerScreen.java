// Stand-in for Minecraft 1.20.1 AbstractContainerScreen: only what the mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97728_; // titleLabelX
    protected int f_97729_; // titleLabelY
    protected int f_97730_; // inventoryLabelX
    protected int f_97731_; // inventoryLabelY
    protected final T f_97732_; // menu
    protected final Component f_169604_; // playerInventoryTitle
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237115_("container.inventory");
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void init() {
        this.f_97735_ = (this.width - this.f_97726_) / 2;
        this.f_97736_ = (this.height - this.f_97727_) / 2;
    }

    /**
     * Unlike Minecraft, which also draws each slot's item, the hover highlight and the carried
     * stack here, this draws only the background and labels and records the hovered slot.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render
        this.m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.hoveredSlot = this.findSlot(mouseX, mouseY);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(this.f_97735_, this.f_97736_, 0.0F);
        this.m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { // renderTooltip
        if (this.f_97732_.m_142621_().m_41619_() && this.hoveredSlot != null && this.hoveredSlot.m_6657_()) {
            ItemStack stack = this.hoveredSlot.m_7993_();
            graphics.renderComponentTooltip(this.f_96547_, stack.m_41651_(this.f_96541_.f_91074_, TooltipFlag.f_256752_), mouseX, mouseY);
        }
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY); // renderBg

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) { // renderLabels
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }

    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : this.f_97732_.f_38839_) {
            double x = mouseX - this.f_97735_;
            double y = mouseY - this.f_97736_;
            if (x >= slot.f_40220_ - 1 && x < slot.f_40220_ + 17 && y >= slot.f_40221_ - 1 && y < slot.f_40221_ + 17) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Handles only a pickup or shift quick-move on the slot under the cursor, or a drop click
     * (-999) outside the image; Minecraft also handles drag-splitting, double-click collecting and
     * the pick-block button, none of which this does.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) { // mouseClicked
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        if (button != 0 && button != 1) {
            return false;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        boolean outside = mouseX < this.f_97735_ || mouseY < this.f_97736_
                || mouseX >= this.f_97735_ + this.f_97726_ || mouseY >= this.f_97736_ + this.f_97727_;
        int slotId = slot != null ? slot.f_40219_ : outside ? -999 : -1;
        if (slotId == -1) {
            return false;
        }
        ClickType type = slot != null && m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP;
        this.f_96541_.f_91072_.handleInventoryMouseClick(this.f_97732_.f_38840_, slotId, button, type, this.f_96541_.f_91074_);
        return true;
    }
}

/*
 * Draws the food anvil screen. The background layer draws the texture, plus a 28x21 overlay when
 * the menu reports an invalid combination. The label layer draws the title, the inventory label
 * and, only when there is at least one operation, a cost line. That cost line is right-aligned 8
 * pixels from the panel's right edge at y 72, and it is green when canPay succeeds for the client
 * player and red otherwise.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.menu.FoodAnvilMenu;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class FoodAnvilScreen extends AbstractContainerScreen<FoodAnvilMenu> {
    private static final ResourceLocation ANVIL_TEXTURE = new ResourceLocation("foodenchantingtable", "textures/gui/food_anvil.png");

    public FoodAnvilScreen(FoodAnvilMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The first two fields give the 176x166 panel size used for the background blit; the other
        // four are the label positions (60, 6) and (8, 72) used when the title and inventory label
        // are drawn.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97728_ = 60;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = 72;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The superclass draw sits between m_280273_ and m_280072_, so whatever m_280072_ draws
        // lands on top of the slots and labels.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280218_(ANVIL_TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        if (this.f_97732_.hasInvalidCombination()) {
            // Copies the 28x21 region at (176, 0) of the same texture to offset (99, 45) within
            // the panel.
            guiGraphics.m_280218_(ANVIL_TEXTURE, f_97735_ + 99, f_97736_ + 45, 176, 0, 28, 21);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        guiGraphics.m_280614_(this.f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
        if (this.f_97732_.getOperationCount() <= 0) {
            return;
        }

        // Both f_96541_ and its f_91074_ are null-checked first; if either is null, the cost is
        // drawn in red.
        boolean affordable = f_96541_ != null && f_96541_.f_91074_ != null && this.f_97732_.canPay(f_96541_.f_91074_);
        int color = affordable ? 0xFF80FF20 : 0xFFFF5555;
        Component cost = Component.m_237110_("container.foodenchantingtable.food_anvil.cost",
            this.f_97732_.getOperationCount(),
            this.f_97732_.getHungerCost(),
            String.format(Locale.ROOT, "%.1f", this.f_97732_.getSaturationCost()));
        int width = this.f_96547_.m_92852_(cost);
        // The x position is panel width minus 8 minus text width, so a 50-pixel text starts at 176
        // − 8 − 50 = 118.
        guiGraphics.m_280614_(this.f_96547_, cost, this.f_97726_ - 8 - width, 72, color, false);
    }
}

package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.client.FoodEnchantingScreen;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = FoodEnchantingScreen.class, remap = false)
public abstract class FoodEnchantingScreenMixin extends AbstractContainerScreen<FoodEnchantingMenu> {
    @Shadow @Final private static ResourceLocation GUI_TEXTURE;
    @Shadow @Final private static ResourceLocation DETAIL_TEXTURE;

    @Shadow private long refreshClickUntil;
    @Shadow private int clickedBookmark;
    @Shadow private long bookmarkClickUntil;
    @Shadow @Final private float[] bookmarkReveal;

    @Unique private static final int FT_REFRESH_X = 11;
    @Unique private static final int FT_REFRESH_Y = 88;
    @Unique private static final int FT_REFRESH_WIDTH = 43;
    @Unique private static final int FT_REFRESH_HEIGHT = 14;

    protected FoodEnchantingScreenMixin(FoodEnchantingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }


    @Unique
    private static boolean foodenchantingtable$isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= (double) x && mouseY >= (double) y && mouseX < (double) (x + width) && mouseY < (double) (y + height);
    }

    @Unique
    private boolean foodenchantingtable$hasOffer(int row) {
        return !this.f_97732_.getInput().m_41619_() && !this.f_97732_.isInputAlreadyTableEnchanted() && this.f_97732_.getOfferDefinition(row) != null && this.f_97732_.getOfferLevel(row) > 0;
    }

    @Unique
    private int foodenchantingtable$findHoveredBookmark(double mouseX, double mouseY) {
        for (int index = 0; index < 10; ++index) {
            int reveal = Mth.m_14045_(Math.round(this.bookmarkReveal[index]), 14, 42);
            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 174, this.f_97736_ + 5 + index * 17, reveal, 15)) {
                return index;
            }
        }

        return -1;
    }

    @Overwrite
    private void drawOfferStates(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (int row = 0; row < 5; ++row) {
            int y = this.f_97736_ + 32 + row * 19;
            boolean hovered = foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 59, y, 110, 19);
            boolean present = this.foodenchantingtable$hasOffer(row);
            boolean selectable = present && this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_97732_.canSelectOffer(this.f_96541_.f_91074_, row);

            int stateV;
            if (selectable) {
                stateV = hovered ? 222 : 183;
            } else {
                stateV = 203;
            }

            guiGraphics.m_280163_(GUI_TEXTURE, this.f_97735_ + 60, y, 2.0F, (float) stateV, 108, 19, 256, 256);
        }

    }

    @Overwrite
    private void drawRefreshButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int x = this.f_97735_ + 11;
        int y = this.f_97736_ + 88;
        boolean hovered = foodenchantingtable$isInside(mouseX, mouseY, x, y, 43, 14);
        boolean canRefresh = this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_97732_.canRefreshOffers(this.f_96541_.f_91074_);
        boolean pressed = Util.m_137550_() < this.refreshClickUntil;

        int fillColor;
        if (pressed) {
            fillColor = -6645094;
        } else if (!canRefresh) {
            fillColor = -8094872;
        } else if (hovered) {
            fillColor = -7372959;
        } else {
            fillColor = -5793162;
        }

        int left = x + 1;
        int top = y + 1;
        int right = x + 43 - 1;
        int bottom = y + 14 - 1;
        guiGraphics.m_280509_(left, top, right, bottom, fillColor);

        if (pressed) {
            guiGraphics.m_280509_(left, top, right, top + 1, -10330279);
            guiGraphics.m_280509_(left, top, left + 1, bottom, -10330279);
            guiGraphics.m_280509_(left, bottom - 1, right, bottom, -3027517);
            guiGraphics.m_280509_(right - 1, top, right, bottom, -3027517);
        } else {
            guiGraphics.m_280509_(left, top, right, top + 1, -1844544);
            guiGraphics.m_280509_(left, top, left + 1, bottom, -1844544);
            guiGraphics.m_280509_(left, bottom - 1, right, bottom, -10134714);
            guiGraphics.m_280509_(right - 1, top, right, bottom, -10134714);
        }

        int textColor = canRefresh ? 2826516 : 5985611;
        Component label = Component.m_237115_("button.foodenchantingtable.refresh");
        guiGraphics.m_280653_(this.f_96547_, label, x + 21 + (pressed ? 1 : 0), y + 3 + (pressed ? 1 : 0), textColor);

    }

    @Overwrite
    private void renderRefreshTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 11, this.f_97736_ + 88, 43, 14)) {
            guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("tooltip.foodenchantingtable.refresh", new Object[]{String.format(Locale.ROOT, "%.1f", this.f_97732_.getRefreshSaturationCost())}), mouseX, mouseY);
        }

    }

    @Override
    @Overwrite
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91072_ != null) {
            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 11, this.f_97736_ + 88, 43, 14)) {
                int menuButton = 200;
                if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, menuButton)) {
                    this.refreshClickUntil = Util.m_137550_() + 160L;
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, menuButton);
                    return true;
                }
            }

            int hoveredBookmark = this.foodenchantingtable$findHoveredBookmark(mouseX, mouseY);
            if (hoveredBookmark >= 0) {
                int menuButton = 100 + hoveredBookmark;
                if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, menuButton)) {
                    this.clickedBookmark = hoveredBookmark;
                    this.bookmarkClickUntil = Util.m_137550_() + 190L;
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, menuButton);
                    return true;
                }
            }

            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 59, this.f_97736_ + 32, 110, 95)) {
                int row = ((int) mouseY - this.f_97736_ - 32) / 19;
                if (row >= 0 && row < 5 && this.f_97732_.m_6366_(this.f_96541_.f_91074_, row)) {
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, row);
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }
}

/*
 * Overwrites parts of the food enchanting screen's drawing and left-click handling. Offer rows are
 * drawn as texture strips in one of three states, and the refresh button is a filled, bevelled
 * rectangle whose colour depends on being pressed, disabled or hovered. The tooltip shows the
 * refresh saturation cost to one decimal. Clicks are tested in order: refresh button, bookmarks,
 * then offer rows. Each asks the menu's m_6366_ with a button id and, only if it accepts, sends
 * that id through f_91072_.m_105208_. The refreshClickUntil and bookmarkClickUntil timestamps give
 * the pressed look. All positions are offsets from f_97735_ and f_97736_.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.client.FoodEnchantingScreen;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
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

    /**
     * The refresh button's rectangle is shared by drawing, tooltip and click tests so they agree
     * on the same area.
     */
    @Unique private static final int FT_REFRESH_X = 11;
    @Unique private static final int FT_REFRESH_Y = 88;
    @Unique private static final int FT_REFRESH_WIDTH = 43;
    @Unique private static final int FT_REFRESH_HEIGHT = 14;

    protected FoodEnchantingScreenMixin(FoodEnchantingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }


    @Unique
    private static boolean foodenchantingtable$isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The bounds are half-open, so x = 11 with width 43 covers 11 through 53, and 54 is
        // outside.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Unique
    private boolean foodenchantingtable$hasOffer(int row) {
        // An offer counts only if the input fails m_41619_, is not already table-enchanted, and
        // has a definition with a positive level.
        return !this.f_97732_.getInput().m_41619_() && !this.f_97732_.isInputAlreadyTableEnchanted() && this.f_97732_.getOfferDefinition(row) != null && this.f_97732_.getOfferLevel(row) > 0;
    }

    @Unique
    private int foodenchantingtable$findHoveredBookmark(double mouseX, double mouseY) {
        // Bookmarks are stacked 17 pixels apart and are 15 tall. Each width is its rounded
        // bookmarkReveal value clamped to 14..42, so 30.6 gives 31. The first hit wins, and -1
        // means none.
        for (int index = 0; index < FoodEnchantingRules.BOOKMARK_COUNT; ++index) {
            int reveal = Mth.m_14045_(Math.round(this.bookmarkReveal[index]), 14, 42);
            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 174, this.f_97736_ + 5 + index * 17, reveal, 15)) {
                return index;
            }
        }

        return -1;
    }

    @Overwrite
    private void drawOfferStates(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        for (int row = 0; row < FoodEnchantingRules.OFFER_COUNT; ++row) {
            int y = this.f_97736_ + 32 + row * 19;
            boolean hovered = foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 59, y, 110, 19);
            boolean present = this.foodenchantingtable$hasOffer(row);
            // Selectable requires a present offer, a client player and canSelectOffer; without a
            // client player no row is selectable.
            boolean selectable = present && this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_97732_.canSelectOffer(this.f_96541_.f_91074_, row);

            // stateV chooses the texture row: 222 for a hovered selectable row, 183 for an idle
            // one, and 203 for any row that is not selectable.
            int stateV;
            if (selectable) {
                stateV = hovered ? 222 : 183;
            } else {
                stateV = 203;
            }

            guiGraphics.m_280163_(GUI_TEXTURE, this.f_97735_ + 60, y, 2.0F, stateV, 108, 19, 256, 256);
        }

    }

    @Overwrite
    private void drawRefreshButton(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int x = this.f_97735_ + FT_REFRESH_X;
        int y = this.f_97736_ + FT_REFRESH_Y;
        boolean hovered = foodenchantingtable$isInside(mouseX, mouseY, x, y, FT_REFRESH_WIDTH, FT_REFRESH_HEIGHT);
        boolean canRefresh = this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_97732_.canRefreshOffers(this.f_96541_.f_91074_);
        boolean pressed = Util.m_137550_() < this.refreshClickUntil;

        // Pressed wins over disabled, and disabled wins over hovered, so a click always shows its
        // pressed colour for its duration.
        int fillColor;
        if (pressed) {
            fillColor = 0xFF9A9A9A;
        } else if (!canRefresh) {
            fillColor = 0xFF847B68;
        } else if (hovered) {
            fillColor = 0xFF8F7F61;
        } else {
            fillColor = 0xFFA79A76;
        }

        // The fill is inset by 1 pixel, covering x+1..x+42 by y+1..y+13, with the edge lines drawn
        // inside it.
        int left = x + 1;
        int top = y + 1;
        int right = x + FT_REFRESH_WIDTH - 1;
        int bottom = y + FT_REFRESH_HEIGHT - 1;
        guiGraphics.m_280509_(left, top, right, bottom, fillColor);

        // While pressed the bevel swaps colours, with dark top and left and light bottom and
        // right, so the button looks sunk.
        if (pressed) {
            guiGraphics.m_280509_(left, top, right, top + 1, 0xFF625F59);
            guiGraphics.m_280509_(left, top, left + 1, bottom, 0xFF625F59);
            guiGraphics.m_280509_(left, bottom - 1, right, bottom, 0xFFD1CDC3);
            guiGraphics.m_280509_(right - 1, top, right, bottom, 0xFFD1CDC3);
        } else {
            guiGraphics.m_280509_(left, top, right, top + 1, 0xFFE3DAC0);
            guiGraphics.m_280509_(left, top, left + 1, bottom, 0xFFE3DAC0);
            guiGraphics.m_280509_(left, bottom - 1, right, bottom, 0xFF655B46);
            guiGraphics.m_280509_(right - 1, top, right, bottom, 0xFF655B46);
        }

        int textColor = canRefresh ? 0x2B2114 : 0x5B554B;
        Component label = Component.m_237115_("button.foodenchantingtable.refresh");
        // The label moves 1 pixel right and down while pressed, in step with the inverted bevel.
        guiGraphics.m_280653_(this.f_96547_, label, x + 21 + (pressed ? 1 : 0), y + 3 + (pressed ? 1 : 0), textColor);

    }

    @Overwrite
    private void renderRefreshTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + FT_REFRESH_X, this.f_97736_ + FT_REFRESH_Y, FT_REFRESH_WIDTH, FT_REFRESH_HEIGHT)) {
            // Locale.ROOT keeps a period as the decimal mark, so the text reads 2.5 rather than
            // 2,5 in every user locale.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("tooltip.foodenchantingtable.refresh", String.format(Locale.ROOT, "%.1f", this.f_97732_.getRefreshSaturationCost())), mouseX, mouseY);
        }

    }

    @Override
    @Overwrite
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 with a client, player and f_91072_ present is handled here; everything
        // else goes to super.
        if (button == 0 && this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91072_ != null) {
            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + FT_REFRESH_X, this.f_97736_ + FT_REFRESH_Y, FT_REFRESH_WIDTH, FT_REFRESH_HEIGHT)) {
                int menuButton = FoodEnchantingRules.REFRESH_BUTTON_ID;
                // The menu is asked locally first, and only when it accepts are the id sent and
                // the 160-unit pressed window started.
                if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, menuButton)) {
                    this.refreshClickUntil = Util.m_137550_() + 160L;
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, menuButton);
                    return true;
                }
            }

            int hoveredBookmark = this.foodenchantingtable$findHoveredBookmark(mouseX, mouseY);
            if (hoveredBookmark >= 0) {
                // Bookmark ids are BOOKMARK_BUTTON_START plus the index, while clickedBookmark
                // records which one to draw pressed.
                int menuButton = FoodEnchantingRules.BOOKMARK_BUTTON_START + hoveredBookmark;
                if (this.f_97732_.m_6366_(this.f_96541_.f_91074_, menuButton)) {
                    this.clickedBookmark = hoveredBookmark;
                    this.bookmarkClickUntil = Util.m_137550_() + 190L;
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, menuButton);
                    return true;
                }
            }

            // The 95-pixel tall area covers 5 rows of 19. Offset 70 gives (70 - 32) / 19 = 2, and
            // the OFFER_COUNT check drops rows beyond the real offers.
            if (foodenchantingtable$isInside(mouseX, mouseY, this.f_97735_ + 59, this.f_97736_ + 32, 110, 95)) {
                int row = ((int) mouseY - this.f_97736_ - 32) / 19;
                if (row >= 0 && row < FoodEnchantingRules.OFFER_COUNT && this.f_97732_.m_6366_(this.f_96541_.f_91074_, row)) {
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, row);
                    return true;
                }
            }
        }

        // Clicks that none of the checks above handle fall through to super.
        return super.m_6375_(mouseX, mouseY, button);
    }
}

/*
 * Draws the food enchanting container screen and turns left clicks on it into menu button ids.
 * Each frame the background pass reads offers, bookmark powers, costs and readiness from the menu
 * in f_97732_ and draws the textured body and its extension, offer rows, book, refresh button and
 * side bookmark tabs; a second pass draws offer names and costs; tooltips are drawn last. The
 * screen keeps only animation state: the eased book progress, per-tab reveal widths and the end
 * times of short click highlights. Tab hit tests in the tooltip and click code use the same
 * animated widths as the drawing, so a tab's clickable area grows and shrinks with it.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public final class FoodEnchantingScreen extends AbstractContainerScreen<FoodEnchantingMenu> {
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("foodenchantingtable", "textures/gui/food_enchanting_table_redesign.png");
    private static final ResourceLocation DETAIL_TEXTURE = new ResourceLocation("foodenchantingtable", "textures/gui/food_enchanting_table_redesign_details.png");
    private static final int TEXTURE_SIZE = 256;

    private static final int BODY_WIDTH = 174;
    /**
     * Only the top 180 rows of the body come from GUI_TEXTURE; drawBodyExtension fills the rest
     * down to GUI_HEIGHT 252.
     */
    private static final int SOURCE_BODY_HEIGHT = 180;
    private static final int GUI_WIDTH = 216;
    private static final int GUI_HEIGHT = 252;

    private static final int OFFER_X = 59;
    private static final int OFFER_Y = 32;
    private static final int OFFER_WIDTH = 110;
    private static final int OFFER_HEIGHT = 19;
    private static final int OFFER_NAME_X = 81;
    private static final int OFFER_NAME_WIDTH = 70;
    private static final int OFFER_STATE_X = 2;
    private static final int OFFER_STATE_WIDTH = 108;
    private static final int OFFER_STATE_HEIGHT = 19;
    /**
     * V rows of the three offer-row backgrounds: empty, filled, and filled while selectable and
     * hovered.
     */
    private static final int OFFER_STATE_LIGHT_Y = 183;
    private static final int OFFER_STATE_DARK_Y = 203;
    private static final int OFFER_STATE_HOVER_Y = 222;

    private static final int BOOK_CENTER_X = 33;
    private static final int BOOK_Y = 35;
    private static final int OPEN_BOOK_U = 1;
    private static final int OPEN_BOOK_V = 30;
    private static final int OPEN_BOOK_WIDTH = 32;
    private static final int OPEN_BOOK_HEIGHT = 23;
    private static final int CLOSED_BOOK_U = 42;
    private static final int CLOSED_BOOK_V = 30;
    private static final int CLOSED_BOOK_WIDTH = 9;
    private static final int CLOSED_BOOK_HEIGHT = 23;

    private static final int REFRESH_X = 11;
    private static final int REFRESH_Y = 89;
    private static final int REFRESH_WIDTH = 43;
    private static final int REFRESH_HEIGHT = 38;
    private static final int REFRESH_ICON_X = 22;
    private static final int REFRESH_ICON_Y = 89;
    private static final int REFRESH_ICON_SIZE = 18;
    private static final int REFRESH_LABEL_X = 11;
    private static final int REFRESH_LABEL_Y = 111;
    private static final int REFRESH_LABEL_WIDTH = 43;
    private static final int REFRESH_LABEL_HEIGHT = 15;

    private static final int HUNGER_U = 1;
    private static final int HUNGER_V = 4;
    private static final int HUNGER_SIZE = 9;

    private static final int TAB_U = 12;
    private static final int TAB_V = 0;
    private static final int TAB_WIDTH = 42;
    private static final int TAB_HEIGHT = 15;
    private static final int TAB_START_Y = 5;
    private static final int TAB_STEP_Y = 17;
    /**
     * Reveal widths count the pixels of a tab showing past the body's right edge: 14 at rest, 21
     * hovered, the whole 42-pixel tab when selected.
     */
    private static final int TAB_IDLE_REVEAL = 14;
    private static final int TAB_HOVER_REVEAL = 21;
    private static final int TAB_SELECTED_REVEAL = 42;
    /**
     * Parallel icon tables indexed by bookmark index; drawBookmarks reads them with i up to
     * BOOKMARK_COUNT - 1, so each needs at least BOOKMARK_COUNT entries.
     */
    private static final int[] ICON_U = {12, 25, 36, 48, 59, 71, 82, 94, 109, 123};
    private static final int[] ICON_V = {17, 18, 17, 17, 17, 17, 17, 16, 17, 19};
    private static final int[] ICON_WIDTH = {12, 10, 11, 10, 11, 10, 11, 14, 13, 12};
    private static final int[] ICON_HEIGHT = {11, 10, 11, 11, 11, 11, 11, 12, 11, 8};

    private static final int SLOT_U = 13;
    private static final int SLOT_V = 66;
    private static final int SLOT_SIZE = 18;

    /**
     * Animated reveal width per bookmark, kept as a float so small easing steps add up across
     * frames; every reader rounds it and bounds it to 14..42 through m_14045_ before use.
     */
    private final float[] bookmarkReveal = new float[FoodEnchantingRules.BOOKMARK_COUNT];
    /**
     * Between 0 (closed) and 1 (open); it carries over from frame to frame so the book animates
     * instead of jumping.
     */
    private float bookOpenProgress;
    /**
     * -1 means no tab was clicked; the value only matters while the clock is below
     * bookmarkClickUntil.
     */
    private int clickedBookmark = -1;
    private long bookmarkClickUntil;
    private long refreshClickUntil;

    public FoodEnchantingScreen(FoodEnchantingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Sets the screen size to 216x252 and places the title at (7, 7) and the inventory label
        // at (8, 143), below the extended body.
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
        this.f_97728_ = 7;
        this.f_97729_ = 7;
        this.f_97730_ = 8;
        this.f_97731_ = 143;
        // Starting at the idle reveal keeps the tabs from easing out from a width of zero in the
        // first frames.
        Arrays.fill(bookmarkReveal, TAB_IDLE_REVEAL);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        // The tooltip calls come after super.m_88315_ so they draw on top of slots and labels;
        // each one checks its own hit area and does nothing outside it.
        renderOfferTooltip(graphics, mouseX, mouseY);
        renderBookmarkTooltip(graphics, mouseX, mouseY);
        renderRefreshTooltip(graphics, mouseX, mouseY);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Reveal widths are updated before drawing, so hover is tested against the width left by
        // the previous frame.
        updateBookmarkAnimation(mouseX, mouseY);
        // Bookmarks are drawn before the body so that the body covers the part of each tab that
        // lies left of BODY_WIDTH, leaving only the revealed strip visible.
        drawBookmarks(graphics);
        graphics.m_280163_(GUI_TEXTURE, f_97735_, f_97736_, 0.0f, 0.0f,
                BODY_WIDTH, SOURCE_BODY_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
        drawBodyExtension(graphics);
        drawPlayerInventorySlots(graphics);
        drawOfferStates(graphics, mouseX, mouseY);
        drawBook(graphics);
        drawRefreshButton(graphics, mouseX, mouseY);
    }

    private void drawBodyExtension(GuiGraphics graphics) {
        int x = f_97735_;
        int y = f_97736_;
        // Rows 178..251 are filled starting two rows above the texture's bottom, so its lower edge
        // is covered; a 2-px left edge, a 3-px right edge and a 2-px bottom edge then frame the
        // fill.
        graphics.m_280509_(x, y + SOURCE_BODY_HEIGHT - 2, x + BODY_WIDTH, y + GUI_HEIGHT, 0xFFE2D5AB);
        graphics.m_280509_(x, y + SOURCE_BODY_HEIGHT - 2, x + 2, y + GUI_HEIGHT - 2, 0xFFFFFFFF);
        graphics.m_280509_(x + BODY_WIDTH - 3, y + SOURCE_BODY_HEIGHT - 2, x + BODY_WIDTH, y + GUI_HEIGHT - 2,
                0xFF555555);
        graphics.m_280509_(x, y + GUI_HEIGHT - 2, x + BODY_WIDTH, y + GUI_HEIGHT, 0xFF555555);
    }

    private void drawPlayerInventorySlots(GuiGraphics graphics) {
        // Three rows of nine player slots at the menu's inventory position, 18 px apart.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlotBackground(graphics, FoodEnchantingMenu.PLAYER_INV_X + column * SLOT_SIZE,
                        FoodEnchantingMenu.PLAYER_INV_Y + row * SLOT_SIZE);
            }
        }
        // A fourth row of nine is drawn at the fixed y 218.
        for (int column = 0; column < 9; column++) {
            drawSlotBackground(graphics, FoodEnchantingMenu.PLAYER_INV_X + column * SLOT_SIZE, 218);
        }
    }

    private void drawSlotBackground(GuiGraphics graphics, int slotX, int slotY) {
        // The 18-px frame starts one pixel above and left of the given slot position.
        graphics.m_280163_(GUI_TEXTURE, f_97735_ + slotX - 1, f_97736_ + slotY - 1,
                SLOT_U, SLOT_V, SLOT_SIZE, SLOT_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    private void drawOfferStates(GuiGraphics graphics, int mouseX, int mouseY) {
        for (int i = 0; i < FoodEnchantingRules.OFFER_COUNT; i++) {
            // Offer rows stack 19 px apart from y 32; for example, offer 2 starts at 32 + 2 * 19 =
            // 70.
            int rowY = f_97736_ + OFFER_Y + i * OFFER_HEIGHT;
            boolean hovered = isInside(mouseX, mouseY, f_97735_ + OFFER_X, rowY, OFFER_WIDTH, OFFER_HEIGHT);
            boolean hasOffer = hasOffer(i);
            // Without a client player nothing counts as selectable, so the row falls back to the
            // filled or empty look.
            boolean selectable = hasOffer && f_96541_ != null && f_96541_.f_91074_ != null
                    && f_97732_.canSelectOffer(f_96541_.f_91074_, i);
            // The hover strip is used only for a selectable offer under the mouse; any other offer
            // gets the filled strip, and an empty row gets the light one.
            int stateY = selectable && hovered
                    ? OFFER_STATE_HOVER_Y
                    : hasOffer ? OFFER_STATE_DARK_Y : OFFER_STATE_LIGHT_Y;
            graphics.m_280163_(GUI_TEXTURE, f_97735_ + OFFER_X + 1, rowY, OFFER_STATE_X, stateY,
                    OFFER_STATE_WIDTH, OFFER_STATE_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
        }
    }

    private void drawBook(GuiGraphics graphics) {
        // Eases toward 1 while the menu reports ready inputs, and toward 0 otherwise.
        float target = f_97732_.hasReadyInputs() ? 1.0f : 0.0f;
        bookOpenProgress = Mth.m_14179_(0.22f, bookOpenProgress, target);
        boolean openFrame = bookOpenProgress >= 0.5f;
        // The book flips between a closed and an open sprite, squeezing horizontally around the switch point
        float foldProgress = openFrame
                ? (bookOpenProgress - 0.5f) * 2.0f
                : (0.5f - bookOpenProgress) * 2.0f;
        // Fold width reaches 0 at progress 0.5, so it is held at 0.08 or more; at 1.0 the open
        // sprite is drawn at full width, at 0.75 at half width, and at 0.25 the closed sprite at
        // half width.
        float horizontalScale = Math.max(0.08f, foldProgress);
        int spriteU = openFrame ? OPEN_BOOK_U : CLOSED_BOOK_U;
        int spriteWidth = openFrame ? OPEN_BOOK_WIDTH : CLOSED_BOOK_WIDTH;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_ + BOOK_CENTER_X, f_97736_ + BOOK_Y, 0.0f);
        graphics.m_280168_().m_85841_(horizontalScale, 1.0f, 1.0f);
        // Drawing from -spriteWidth/2 after moving to BOOK_CENTER_X makes the horizontal scale
        // shrink the sprite toward its centre; for example, the 32-px open book at scale 0.5 spans
        // x -8..8 around that point.
        graphics.m_280163_(DETAIL_TEXTURE, -spriteWidth / 2, 0, spriteU,
                openFrame ? OPEN_BOOK_V : CLOSED_BOOK_V, spriteWidth,
                openFrame ? OPEN_BOOK_HEIGHT : CLOSED_BOOK_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
        // Ends the translate and scale begun above so that later draws are not squeezed.
        graphics.m_280168_().m_85849_();
    }

    private void drawRefreshButton(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = f_97735_ + REFRESH_X;
        int y = f_97736_ + REFRESH_Y;
        boolean hovered = isInside(mouseX, mouseY, x, y, REFRESH_WIDTH, REFRESH_HEIGHT);
        // Without a client player the button is drawn inactive.
        boolean active = f_96541_ != null && f_96541_.f_91074_ != null && f_97732_.canRefreshOffers(f_96541_.f_91074_);
        boolean clicked = Util.m_137550_() < refreshClickUntil;
        // A recent click wins over every other state, then inactive, then hovered.
        int innerColor = clicked ? 0xFFB688AE
                : !active ? 0xFF8A8173 : hovered ? 0xFF51493A : 0xFFA09172;
        graphics.m_280509_(f_97735_ + REFRESH_ICON_X + 1, f_97736_ + REFRESH_ICON_Y + 1,
                f_97735_ + REFRESH_ICON_X + REFRESH_ICON_SIZE - 1, f_97736_ + REFRESH_ICON_Y + REFRESH_ICON_SIZE - 1,
                innerColor);
        graphics.m_280509_(f_97735_ + REFRESH_LABEL_X + 2, f_97736_ + REFRESH_LABEL_Y + 2,
                f_97735_ + REFRESH_LABEL_X + REFRESH_LABEL_WIDTH - 2,
                f_97736_ + REFRESH_LABEL_Y + REFRESH_LABEL_HEIGHT - 2, innerColor);
        // The hunger icon sits 5 px inside the 18-px icon box.
        graphics.m_280163_(DETAIL_TEXTURE, f_97735_ + REFRESH_ICON_X + 5, f_97736_ + REFRESH_ICON_Y + 5,
                HUNGER_U, HUNGER_V, HUNGER_SIZE, HUNGER_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);

        // Text is dark when inactive, and bright when the button is active and hovered or just
        // clicked.
        int textColor = active ? hovered || clicked ? 0xFFFFF0A8 : 0xFF3F2A17 : 0xFF5F5A52;
        // The label is centred on the middle of the 43-px label strip, 11 + 43 / 2 = 32.
        graphics.m_280653_(f_96547_, Component.m_237115_("button.foodenchantingtable.refresh"),
                f_97735_ + REFRESH_LABEL_X + REFRESH_LABEL_WIDTH / 2, f_97736_ + REFRESH_LABEL_Y + 3, textColor);
    }

    private void updateBookmarkAnimation(int mouseX, int mouseY) {
        for (int i = 0; i < FoodEnchantingRules.BOOKMARK_COUNT; i++) {
            int currentWidth = Mth.m_14045_(Math.round(bookmarkReveal[i]), TAB_IDLE_REVEAL, TAB_WIDTH);
            boolean hovered = isInside(mouseX, mouseY, f_97735_ + BODY_WIDTH,
                    f_97736_ + TAB_START_Y + i * TAB_STEP_Y, currentWidth, TAB_HEIGHT);
            // A bookmark counts as selected only when it is the menu's selected one and its power
            // is above zero; with zero power it falls back to hover or idle.
            boolean selected = f_97732_.getSelectedBookmark() == i && f_97732_.getBookmarkPower(i) > 0;
            float target = selected
                    ? TAB_SELECTED_REVEAL
                    : hovered ? TAB_HOVER_REVEAL : TAB_IDLE_REVEAL;
            // Each frame moves the reveal toward its target through m_14179_ with a factor of
            // 0.28.
            bookmarkReveal[i] = Mth.m_14179_(0.28f, bookmarkReveal[i], target);
        }
    }

    private void drawBookmarks(GuiGraphics graphics) {
        long now = Util.m_137550_();
        for (int i = 0; i < FoodEnchantingRules.BOOKMARK_COUNT; i++) {
            int visibleWidth = Mth.m_14045_(Math.round(bookmarkReveal[i]), TAB_IDLE_REVEAL, TAB_WIDTH);
            // The tab is shifted left by its hidden part; at the idle width 14 it starts 28 px
            // left of the body's right edge, and at the full width 42 it starts right at that
            // edge.
            int tabX = f_97735_ + BODY_WIDTH - (TAB_WIDTH - visibleWidth);
            int tabY = f_97736_ + TAB_START_Y + i * TAB_STEP_Y;
            // The glow is drawn first so the normal tab covers its middle and only the one-pixel
            // offsets show around it.
            if (clickedBookmark == i && now < bookmarkClickUntil) {
                drawBookmarkClickGlow(graphics, tabX, tabY);
            }
            // Unselected bookmarks with an active breakthrough blink every 700 ms
            boolean breakthroughFlash = f_97732_.isBreakthroughActive(i)
                    && f_97732_.getSelectedBookmark() != i
                    && ((now / 700L) & 1L) == 0L;
            if (breakthroughFlash) {
                // The tint applies only to the tab texture and is reset right after it, so the
                // icon and later draws are untouched.
                graphics.m_280246_(0.894f, 0.756f, 0.971f, 1.0f);
            }
            graphics.m_280163_(DETAIL_TEXTURE, tabX, tabY, TAB_U, TAB_V,
                    TAB_WIDTH, TAB_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);
            if (breakthroughFlash) {
                graphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
            }
            // Icons appear only once at least 20 px is revealed; narrower tabs show the bare tab.
            if (visibleWidth >= 20) {
                // The icon is centred in the revealed strip; for example, at width 42 an icon 12
                // px wide sits (42 - 12) / 2 = 15 px past the body edge.
                int iconX = f_97735_ + BODY_WIDTH + (visibleWidth - ICON_WIDTH[i]) / 2;
                int iconY = tabY + (TAB_HEIGHT - ICON_HEIGHT[i]) / 2;
                graphics.m_280163_(DETAIL_TEXTURE, iconX, iconY, ICON_U[i], ICON_V[i],
                        ICON_WIDTH[i], ICON_HEIGHT[i], TEXTURE_SIZE, TEXTURE_SIZE);
            }
        }
    }

    private void drawBookmarkClickGlow(GuiGraphics graphics, int x, int y) {
        // Four tinted copies, one pixel away in each direction, make an outline once the tab is
        // drawn over them; the colour is reset at the end so later draws are not tinted.
        graphics.m_280246_(1.0f, 1.0f, 0.68f, 0.95f);
        graphics.m_280163_(DETAIL_TEXTURE, x - 1, y, TAB_U, TAB_V, TAB_WIDTH, TAB_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.m_280163_(DETAIL_TEXTURE, x + 1, y, TAB_U, TAB_V, TAB_WIDTH, TAB_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.m_280163_(DETAIL_TEXTURE, x, y - 1, TAB_U, TAB_V, TAB_WIDTH, TAB_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.m_280163_(DETAIL_TEXTURE, x, y + 1, TAB_U, TAB_V, TAB_WIDTH, TAB_HEIGHT,
                TEXTURE_SIZE, TEXTURE_SIZE);
        graphics.m_280246_(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label positions here are not offset by f_97735_/f_97736_, while hover tests below add
        // them because mouse coordinates are given in full-screen terms.
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x3F2A17, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x3F2A17, false);
        for (int i = 0; i < FoodEnchantingRules.OFFER_COUNT; i++) {
            if (!hasOffer(i)) {
                continue;
            }
            // The level is read before the null check, but it is only used once a definition
            // exists.
            var definition = f_97732_.getOfferDefinition(i);
            int level = f_97732_.getOfferLevel(i);
            if (definition == null) {
                continue;
            }
            int rowY = OFFER_Y + i * OFFER_HEIGHT;
            boolean hovered = isInside(mouseX, mouseY, f_97735_ + OFFER_X, f_97736_ + rowY,
                    OFFER_WIDTH, OFFER_HEIGHT);
            boolean selectable = f_96541_ != null && f_96541_.f_91074_ != null
                    && f_97732_.canSelectOffer(f_96541_.f_91074_, i);
            // The first matching case wins: not selectable, then hovered, then breakthrough, curse
            // and treasure, and otherwise the default colour.
            int nameColor = !selectable ? 0xFF77706A : hovered ? 0xFFFFF0A8
                    : f_97732_.isBreakthroughOffer(i) ? 0xFF55FF55
                    : definition.isCurse() ? 0xFFFF7777
                    : definition.isTreasure() ? 0xFFFFC24B : 0xFFF4E8B2;
            // The display name is passed through m_92834_ with OFFER_NAME_WIDTH 70 so it fits
            // between the costs.
            String visibleName = f_96547_.m_92834_(definition.displayName(level).getString(),
                    OFFER_NAME_WIDTH);
            graphics.m_280056_(f_96547_, visibleName, OFFER_NAME_X, rowY + 5, nameColor, false);

            drawOfferCosts(graphics, i, rowY, selectable);
        }
    }

    private void drawOfferCosts(GuiGraphics graphics, int offerIndex, int rowY, boolean selectable) {
        // Costs are dimmed whenever the offer can't be selected.
        int costColor = selectable ? 0xFFFFFFFF : 0xFF8A857F;
        graphics.m_280163_(DETAIL_TEXTURE, 61, rowY + 5, HUNGER_U, HUNGER_V,
                HUNGER_SIZE, HUNGER_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
        // The hunger icon sits at x 61 with its number at x 71, just right of it.
        graphics.m_280056_(f_96547_, Integer.toString(f_97732_.getHungerCost(offerIndex)), 71, rowY + 8,
                costColor, true);

        String lapisCost = Integer.toString(f_97732_.getLapisCost(offerIndex));
        // The lapis cost is shifted left by the m_92895_ value of its text, so costs of any digit
        // count end at x 165.
        graphics.m_280056_(f_96547_, lapisCost, 165 - f_96547_.m_92895_(lapisCost), rowY + 9,
                costColor, true);
    }

    private boolean hasOffer(int offerIndex) {
        // All four conditions must hold, and they short-circuit, so the offer definition is only
        // asked for when there is an input that is not already table-enchanted.
        return !f_97732_.getInput().m_41619_()
                && !f_97732_.isInputAlreadyTableEnchanted()
                && f_97732_.getOfferDefinition(offerIndex) != null
                && f_97732_.getOfferLevel(offerIndex) > 0;
    }

    private void renderRefreshTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        if (isInside(mouseX, mouseY, f_97735_ + REFRESH_X, f_97736_ + REFRESH_Y, REFRESH_WIDTH, REFRESH_HEIGHT)) {
            // Locale.ROOT fixes the decimal point, so a cost of 2.5 always prints as "2.5" and a
            // cost of 3 as "3.0".
            graphics.m_280557_(f_96547_, Component.m_237110_("tooltip.foodenchantingtable.refresh",
                    String.format(Locale.ROOT, "%.1f", f_97732_.getRefreshSaturationCost())), mouseX, mouseY);
        }
    }

    private void renderOfferTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        int relativeX = mouseX - f_97735_;
        int relativeY = mouseY - f_97736_;
        // Checking the column once first lets the row loop only compare y.
        if (relativeX < OFFER_X || relativeX >= OFFER_X + OFFER_WIDTH) {
            return;
        }

        for (int i = 0; i < FoodEnchantingRules.OFFER_COUNT; i++) {
            int rowY = OFFER_Y + i * OFFER_HEIGHT;
            if (relativeY >= rowY && relativeY < rowY + OFFER_HEIGHT) {
                FoodEnchantmentDefinition definition = f_97732_.getOfferDefinition(i);
                int level = f_97732_.getOfferLevel(i);
                // Only a definition and a positive level are needed here, and the loop returns
                // after the first row that contains the mouse, whether or not it shows a tooltip.
                if (definition != null && level > 0) {
                    graphics.m_280557_(f_96547_, definition.description(level), mouseX, mouseY);
                }
                return;
            }
        }
    }

    private void renderBookmarkTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        int bookmark = findHoveredBookmark(mouseX, mouseY);
        if (bookmark < 0) {
            return;
        }
        // The tooltip shows the shelf type's bookmark name, the current power of that bookmark and
        // the fixed maximum pool power.
        FoodBookshelfType type = FoodBookshelfType.byBookmarkIndex(bookmark);
        graphics.m_280557_(f_96547_, Component.m_237110_("tooltip.foodenchantingtable.bookmark_power",
                type.bookmarkDisplayName(), f_97732_.getBookmarkPower(bookmark),
                FoodEnchantingRules.MAX_POOL_POWER), mouseX, mouseY);
    }

    /**
     * Takes doubles so that the click handler can pass its raw mouse position; the first tab whose
     * current revealed area holds the point wins.
     */
    private int findHoveredBookmark(double mouseX, double mouseY) {
        for (int i = 0; i < FoodEnchantingRules.BOOKMARK_COUNT; i++) {
            int visibleWidth = Mth.m_14045_(Math.round(bookmarkReveal[i]), TAB_IDLE_REVEAL, TAB_WIDTH);
            if (isInside(mouseX, mouseY, f_97735_ + BODY_WIDTH,
                    f_97736_ + TAB_START_Y + i * TAB_STEP_Y, visibleWidth, TAB_HEIGHT)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button with a player and f_91072_ present is handled here; other clicks,
        // and any click that no check below accepts, go on to super.m_6375_.
        if (button == 0 && f_96541_ != null
                && f_96541_.f_91074_ != null && f_96541_.f_91072_ != null) {
            // Menu button ids: 0-4 select an offer, 100 + index selects a bookmark, 200 refreshes the offers
            if (isInside(mouseX, mouseY, f_97735_ + REFRESH_X, f_97736_ + REFRESH_Y,
                    REFRESH_WIDTH, REFRESH_HEIGHT)) {
                int buttonId = FoodEnchantingRules.REFRESH_BUTTON_ID;
                // Each id is first checked locally through m_6366_ and, only when that accepts it,
                // passed on through f_91072_ with the menu id f_38840_; a click that is refused
                // starts no highlight.
                if (f_97732_.m_6366_(f_96541_.f_91074_, buttonId)) {
                    // The refresh highlight lasts 160 ms and is read by drawRefreshButton.
                    refreshClickUntil = Util.m_137550_() + 160L;
                    f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, buttonId);
                    return true;
                }
            }
            int bookmark = findHoveredBookmark(mouseX, mouseY);
            if (bookmark >= 0) {
                int buttonId = FoodEnchantingRules.BOOKMARK_BUTTON_START + bookmark;
                if (f_97732_.m_6366_(f_96541_.f_91074_, buttonId)) {
                    // The clicked tab glows for 190 ms in drawBookmarks.
                    clickedBookmark = bookmark;
                    bookmarkClickUntil = Util.m_137550_() + 190L;
                    f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, buttonId);
                    return true;
                }
            }
            // The hit area is all offer rows together, 19 * OFFER_COUNT px tall, so the row index
            // follows from y alone.
            if (isInside(mouseX, mouseY, f_97735_ + OFFER_X, f_97736_ + OFFER_Y,
                    OFFER_WIDTH, OFFER_HEIGHT * FoodEnchantingRules.OFFER_COUNT)) {
                int relativeY = (int) mouseY - f_97736_ - OFFER_Y;
                // For example, a click 45 px below OFFER_Y gives 45 / 19 = 2, so offer 2; the
                // bound check guards the index sent as the button id.
                int offerIndex = relativeY / OFFER_HEIGHT;
                if (offerIndex >= 0 && offerIndex < FoodEnchantingRules.OFFER_COUNT
                        && f_97732_.m_6366_(f_96541_.f_91074_, offerIndex)) {
                    f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, offerIndex);
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Half-open on both axes: with x 59 and width 110, 59 is inside and 169 is not, so
        // neighbouring 19-px rows never share a pixel.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}

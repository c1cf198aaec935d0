package com.Garrenor.FoodEnchantingTable;

import static com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPools;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Each test builds the table and its shelf ring again through openTable.
 */
class FoodEnchantingTableTest extends HostGame {
    private static final BlockPos TABLE = new BlockPos(0, 64, 0);

    /** Places the table with 15 fruit bookshelves on ring 2 (one corner left out), then right-clicks it. */
    private FoodEnchantingMenu openTable() {
        this.level.m_46597_(TABLE, ModBlocks.FOOD_ENCHANTING_TABLE.get().m_49966_());
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // The ring at distance 2 has 16 positions. Leaving out (-2,-2) leaves 15, which is
                // the table power of 15 checked in t2.
                if (Math.max(Math.abs(x), Math.abs(z)) == 2 && !(x == -2 && z == -2)) {
                    this.level.m_46597_(TABLE.m_7918_(x, 0, z), ModBlocks.APPLE_BOOKSHELF.get().m_49966_());
                }
            }
        }
        this.player.setPos(0.5, 65, 0.5);
        this.player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82539_(TABLE), Direction.UP, TABLE, false));
        return assertInstanceOf(FoodEnchantingMenu.class, this.player.f_36096_);
    }

    /** Puts the stack in a free inventory slot and shift-clicks it. */
    private void shiftClickIn(Item item, int count) {
        for (Slot slot : this.player.f_36096_.f_38839_) {
            // Only the first empty inventory slot is used. If none is free, nothing is placed or
            // clicked.
            if (slot.f_40218_ == this.player.m_150109_() && !slot.m_6657_()) {
                slot.m_5852_(new ItemStack(item, count));
                this.gameMode().handleInventoryMouseClick(this.player.f_36096_.f_38840_, slot.f_40219_, 0,
                        ClickType.QUICK_MOVE, this.player);
                return;
            }
        }
    }

    private MultiPlayerGameMode gameMode() {
        return new MultiPlayerGameMode(() -> this.player);
    }

    /**
     * In these tests, ids 0-4 take an offer row, 101 and 102 select a bookmark, and 200 refreshes
     * the offers.
     */
    private void button(int id) {
        this.gameMode().m_105208_(this.player.f_36096_.f_38840_, id);
    }

    /**
     * Always returns five entries, one per row, in row order.
     */
    private static List<FoodEnchantmentDefinition> offers(FoodEnchantingMenu menu) {
        List<FoodEnchantmentDefinition> offers = new ArrayList<>();
        for (int row = 0; row < 5; row++) {
            offers.add(menu.getOfferDefinition(row));
        }
        return offers;
    }

    private net.minecraft.world.food.FoodData food() {
        return this.player.m_36324_();
    }

    private static int lapis(FoodEnchantingMenu menu) {
        return menu.f_38839_.get(FoodEnchantingMenu.LAPIS_SLOT).m_7993_().m_41613_();
    }

    /**
     * Counts only the main inventory, not the menu slots.
     */
    private int count(Item item) {
        return this.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void t1RightClickOpensTheFoodEnchantingMenu() {
        FoodEnchantingMenu menu = openTable();
        assertEquals(ModMenus.FOOD_ENCHANTING_MENU.get(), menu.getType());
        assertTrue(menu.m_6875_(this.player));
    }

    @Test
    void t2ShelvesGivePowerPoolsAndOfferRowsAndABlockedGapHidesAShelf() {
        FoodEnchantingMenu menu = openTable();
        shiftClickIn(Items.f_42406_, 1);
        assertEquals(15, menu.getTablePower());
        // With 15 shelves, bookmarks 0 and 1 each get 5 power and bookmark 2 gets none.
        assertEquals(5, menu.getBookmarkPower(0));
        assertEquals(5, menu.getBookmarkPower(1));
        assertEquals(0, menu.getBookmarkPower(2));
        // Row levels before capping. Each offer is cut to its maximum stored level.
        int[] levels = {1, 1, 2, 2, 3};
        for (int row = 0; row < 5; row++) {
            FoodEnchantmentDefinition offer = menu.getOfferDefinition(row);
            assertNotNull(offer);
            assertTrue(offer.poolIds().contains(FoodEnchantmentPools.BASIC));
            assertEquals(Math.min(offer.maxStoredLevel(), levels[row]), menu.getOfferLevel(row));
        }
        // The gap block at (1,0,0) stands between the table and the shelves at (2,0,-1), (2,0,0) and (2,0,1).
        this.level.m_46597_(TABLE.m_7918_(1, 0, 0), Blocks.STONE.m_49966_());
        // One tick lets the menu recount. 15 - 3 hidden shelves = 12.
        tick(1);
        assertEquals(12, menu.getTablePower());
    }

    @Test
    void t3BookmarkSelectsThePoolAndRefreshCostsLapisAndSaturation() {
        FoodEnchantingMenu menu = openTable();
        shiftClickIn(Items.f_42534_, 5);
        shiftClickIn(Items.f_42406_, 1);
        List<FoodEnchantmentDefinition> before = offers(menu);
        // A refresh costs 1 lapis (5 to 4) and 1 saturation (5.0 to 4.0), and draws new offers.
        button(200);
        assertEquals(4, lapis(menu));
        assertEquals(4.0F, food().m_38722_(), 1e-4);
        assertNotEquals(before, offers(menu));

        button(101);
        assertEquals(1, menu.getSelectedBookmark());
        for (FoodEnchantmentDefinition offer : offers(menu)) {
            assertTrue(offer.poolIds().contains(FoodEnchantmentPools.FRUIT), offer.id().toString());
        }
        // Bookmark 2 has no power in this layout, and the selection stays at 1.
        button(102);
        assertEquals(1, menu.getSelectedBookmark());
    }

    @Test
    void t4PickingAnOfferPaysLapisAndHungerExceptInCreativeAndNeedsEnoughLapis() {
        FoodEnchantingMenu menu = openTable();
        shiftClickIn(Items.f_42534_, 2);
        shiftClickIn(Items.f_42406_, 1);
        food().m_38705_(10);
        // With only 2 lapis, row 4 cannot be taken and the bread stays unenchanted.
        button(4);
        assertFalse(FoodEnchantmentStorage.hasAny(menu.getInput()));

        shiftClickIn(Items.f_42534_, 2);
        FoodEnchantmentDefinition offer = menu.getOfferDefinition(4);
        int level = menu.getOfferLevel(4);
        button(4);
        // FoodEnchantingMenuMixin: row tier + level, and no hunger unlock (row 5 needs 20 food without it)
        assertEquals(10 - (5 + level), food().m_38702_());
        // Saturation ends equal to the new food level.
        assertEquals(food().m_38702_(), food().m_38722_(), 1e-4);
        // Row 4 costs 3 lapis: 4 in the slot, 1 left.
        assertEquals(1, lapis(menu));
        assertEquals(level, FoodEnchantmentStorage.getLevel(menu.getInput(), offer.id()));

        // Shift-clicks the enchanted bread out before the creative-mode run.
        this.gameMode().handleInventoryMouseClick(menu.f_38840_, FoodEnchantingMenu.INPUT_SLOT, 0, ClickType.QUICK_MOVE, this.player);
        this.player.m_150110_().f_35937_ = true;
        shiftClickIn(Items.f_42406_, 1);
        int food = food().m_38702_();
        // In creative mode, row 0 enchants with no food or lapis spent.
        button(0);
        assertTrue(FoodEnchantmentStorage.hasAny(menu.getInput()));
        assertEquals(food, food().m_38702_());
        assertEquals(1, lapis(menu));
    }

    @Test
    void t5RottenAppleCollectsCursesGoldenAppleTurnsModularHardBreadBecomesBaguettes() {
        FoodEnchantingMenu menu = openTable();
        this.player.m_150110_().f_35937_ = true;
        // The rotten apple's first offer is a curse. Taking it applies every BASIC-pool curse at
        // level 1 and nothing else.
        shiftClickIn(ModItems.ENCHANTED_ROTTEN_APPLE.get(), 1);
        assertTrue(menu.getOfferDefinition(0).isCurse());
        button(0);
        for (FoodEnchantmentDefinition curse : FoodEnchantmentCatalog.forPool(FoodEnchantmentPools.BASIC)) {
            assertEquals(curse.isCurse() ? 1 : 0, FoodEnchantmentStorage.getLevel(menu.getInput(), curse.id()), curse.id().toString());
        }
        this.player.closeContainer();

        menu = openTable();
        shiftClickIn(Items.f_42436_, 1);
        button(0);
        assertTrue(menu.getInput().m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem()));
        assertTrue(FoodEnchantmentStorage.hasAny(menu.getInput()));
        this.player.closeContainer();

        menu = openTable();
        shiftClickIn(Items.f_42406_, 3);
        int row = -1;
        // Creative mode, set above, lets this refresh up to 200 times until HARDNESS is offered.
        for (int refresh = 0; refresh < 200 && row < 0; refresh++) {
            row = offers(menu).indexOf(HARDNESS);
            if (row < 0) {
                button(200);
            }
        }
        button(row);
        assertTrue(menu.getInput().m_150930_(ModItems.BAGUETTE.get()));
        assertTrue(FoodEnchantmentStorage.getLevel(menu.getInput(), HARDNESS.id()) > 0);
        // Besides the baguette in the input slot, two more land in the inventory.
        assertEquals(2, count(ModItems.BAGUETTE.get()));
    }

    @Test
    void t6ShiftClickFillsTheSlotsAndClosingGivesThemBack() {
        FoodEnchantingMenu menu = openTable();
        shiftClickIn(Items.f_42534_, 10);
        shiftClickIn(Items.f_42406_, 20);
        shiftClickIn(Items.f_42410_, 1);
        assertEquals(10, lapis(menu));
        // The input slot holds at most 16, so 4 of the 20 bread stay in the inventory.
        assertEquals(16, menu.getInput().m_41613_());
        assertTrue(menu.getInput().m_150930_(Items.f_42406_));
        assertEquals(4, count(Items.f_42406_));
        // Closing the menu returns every lapis and bread to the inventory.
        this.player.closeContainer();
        assertEquals(10, count(Items.f_42534_));
        assertEquals(20, count(Items.f_42406_));
    }

    @Test
    void rulesScaleCostsByBatchAndGateLevelsTreasureAndRows() {
        // The batch multiplier is 1 for a batch of 0 and 2 for a batch of 64.
        assertEquals(1.0F, FoodEnchantingRules.batchCostMultiplier(0));
        assertEquals(2.0F, FoodEnchantingRules.batchCostMultiplier(64));
        assertEquals(2, FoodEnchantingRules.hungerCost(0, 16));
        assertEquals(3, FoodEnchantingRules.hungerCost(2, 1));
        assertEquals(5, FoodEnchantingRules.lapisCost(4, 8));
        // Only rows 0-4 exist, so row 5 is out of range.
        assertThrows(IndexOutOfBoundsException.class, () -> FoodEnchantingRules.lapisCost(5, 1));
        // Levels by power: 1-7 give 1, 8-14 give 2, 15-21 give 3, 22-29 give 4, and 30 gives 5.
        int[] powers = {0, 1, 7, 8, 14, 15, 21, 22, 29, 30};
        int[] levels = {0, 1, 1, 2, 2, 3, 3, 4, 4, 5};
        for (int i = 0; i < powers.length; i++) {
            assertEquals(levels[i], FoodEnchantingRules.enchantmentLevelForPower(powers[i]), "power " + powers[i]);
        }
        assertEquals(0.15F, FoodEnchantingRules.treasureOfferChance(40, 4), 1e-6);
        assertEquals(0.01F, FoodEnchantingRules.treasureOfferChance(1, 4), 1e-6);
        assertEquals(0.0F, FoodEnchantingRules.treasureOfferChance(30, 3));
        assertTrue(FoodEnchantingRules.isOfferUnlockedByPool(9, 4));
        assertFalse(FoodEnchantingRules.isOfferUnlockedByPool(3, 3));
        assertEquals(0, FoodEnchantingRules.effectivePowerForPage(30, 2, 2));
        assertEquals(3, FoodEnchantingRules.effectivePowerForPage(14, 5, 0));
        // Effective power is capped at 30.
        assertEquals(30, FoodEnchantingRules.effectivePowerForPage(99, 5, 4));
    }

    @Test
    void storageAppliesWithConflictsInnateLevelsAndDropsAnEmptyRoot() {
        ItemStack bread = new ItemStack(Items.f_42406_);
        FoodEnchantmentStorage.apply(bread, WOLF_DOWN, 2);
        // A requested level of 9 is stored as 6, the stored maximum.
        FoodEnchantmentStorage.apply(bread, DELICIOUS, 9);
        assertEquals(6, FoodEnchantmentStorage.getLevel(bread, DELICIOUS.id()));
        // Unlike the anvil, a direct apply lets the newer CHEW_SLOWLY replace the clashing
        // WOLF_DOWN.
        FoodEnchantmentStorage.apply(bread, CHEW_SLOWLY, 1);
        assertEquals(0, FoodEnchantmentStorage.getLevel(bread, WOLF_DOWN.id()));
        assertEquals(1, FoodEnchantmentStorage.getLevel(bread, CHEW_SLOWLY.id()));

        FoodEnchantmentStorage.setLevel(bread, DELICIOUS.id(), 0);
        FoodEnchantmentStorage.setLevel(bread, CHEW_SLOWLY.id(), 0);
        // Clearing the last level removes the whole tag, not just the enchantment entry.
        assertNull(bread.m_41783_());

        ItemStack honeyBook = new ItemStack(ModItems.HONEY_BREAD_BOOK.get());
        // The unrelated key keeps the tag present, so the root-tag check below is meaningful.
        honeyBook.m_41784_().m_128405_("keep", 1);
        FoodEnchantmentStorage.apply(honeyBook, DessertFoodEnchantment.PURIFICATION, 1);
        FoodEnchantmentStorage.apply(honeyBook, VIRUS, 1);
        assertFalse(FoodEnchantmentStorage.hasAny(honeyBook));
        assertFalse(honeyBook.m_41783_().m_128441_(FoodEnchantmentStorage.ROOT_TAG));
        // The innate level still counts even though nothing is stored.
        assertEquals(1, FoodEnchantmentStorage.getEffectiveLevel(honeyBook, DessertFoodEnchantment.PURIFICATION.id()));
    }
}

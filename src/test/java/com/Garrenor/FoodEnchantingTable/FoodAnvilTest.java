/*
 * Tests the food anvil end to end on a hosted server. The player opens the anvil block, and
 * simulated clicks move stacks from the player inventory into the two input slots. The tests then
 * read the result slot and the menu's hunger and saturation costs. Helpers build enchanted stacks
 * with FoodEnchantmentStorage.apply, and the tests cover merging, conflicts, curses, batch size,
 * paying when the result is taken, special outputs, frugality uses, the JEI recipe list, and
 * FoodAnvilLogic.calculate called directly.
 */
package com.Garrenor.FoodEnchantingTable;

import static com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.anvil.FoodAnvilLogic;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.item.BaguetteFamilyItem;
import com.Garrenor.FoodEnchantingTable.jei.FoodAnvilJeiCategory;
import com.Garrenor.FoodEnchantingTable.jei.FoodAnvilJeiRecipe;
import com.Garrenor.FoodEnchantingTable.menu.FoodAnvilMenu;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;

import java.util.List;

import mezz.jei.JeiHost;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FoodAnvilTest extends HostGame {
    /**
     * Where openAnvil places the anvil block; the player is moved to stand one block up and beside
     * it before using it.
     */
    private static final BlockPos ANVIL = new BlockPos(0, 64, 0);

    /**
     * Closes any open container first, so the assertion below sees the menu opened by this use and
     * not one left from an earlier anvil call in the same test. It then places the anvil, uses the
     * main hand on its top face, and returns the player's open menu after asserting it is a
     * FoodAnvilMenu.
     */
    private FoodAnvilMenu openAnvil() {
        this.player.closeContainer();
        this.level.m_46597_(ANVIL, ModBlocks.FOOD_ANVIL.get().m_49966_());
        this.player.setPos(0.5, 65, 1.5);
        this.player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82539_(ANVIL), Direction.UP, ANVIL, false));
        return assertInstanceOf(FoodAnvilMenu.class, this.player.f_36096_);
    }

    /**
     * Routes the click through MultiPlayerGameMode, bound to the server player, with the open
     * menu's id and mouse button 0, instead of calling the menu directly.
     */
    private void click(int slot, ClickType type) {
        new MultiPlayerGameMode(() -> this.player).handleInventoryMouseClick(this.player.f_36096_.f_38840_, slot, 0, type, this.player);
    }

    /** Opens the anvil and puts each stack into its input by picking it up from the inventory and clicking the slot. */
    private FoodAnvilMenu anvil(ItemStack left, ItemStack right) {
        // For input 0 (left) and then 1 (right), the loop takes the first empty player-inventory
        // slot of the menu and fills it with the stack. It picks that stack up and drops it onto
        // menu slot `input`. The break keeps it to one slot per input; if no empty slot exists,
        // that input is silently left blank.
        FoodAnvilMenu menu = openAnvil();
        ItemStack[] inputs = {left, right};
        for (int input = 0; input < 2; input++) {
            for (Slot slot : menu.f_38839_) {
                if (slot.f_40218_ == this.player.m_150109_() && !slot.m_6657_()) {
                    slot.m_5852_(inputs[input]);
                    click(slot.f_40219_, ClickType.PICKUP);
                    click(input, ClickType.PICKUP);
                    break;
                }
            }
        }
        return menu;
    }

    private static ItemStack result(FoodAnvilMenu menu) {
        // Only reads the result slot, so nothing is paid and no input is used.
        return menu.f_38839_.get(FoodAnvilMenu.RESULT_SLOT).m_7993_();
    }

    /**
     * `levels` alternates definition and level, so applied(bread, 1, DELICIOUS, 2) stores
     * Delicious II. An odd-length array fails at levels[i + 1], and wrong types fail the casts.
     */
    private static ItemStack applied(Item item, int count, Object... levels) {
        ItemStack stack = new ItemStack(item, count);
        for (int i = 0; i < levels.length; i += 2) {
            FoodEnchantmentStorage.apply(stack, (FoodEnchantmentDefinition) levels[i], (Integer) levels[i + 1]);
        }
        return stack;
    }

    private static ItemStack book(int count, Object... levels) {
        return applied(ModItems.BREAD_BOOK.get(), count, levels);
    }

    /**
     * Reads by the definition's id; an absent enchantment reads 0, as the Chew Slowly check below
     * relies on.
     */
    private static int level(ItemStack stack, FoodEnchantmentDefinition definition) {
        return FoodEnchantmentStorage.getLevel(stack, definition.id());
    }

    @Test
    void a1RightClickOpensTheFoodAnvilMenu() {
        FoodAnvilMenu menu = openAnvil();
        assertEquals(ModMenus.FOOD_ANVIL_MENU.get(), menu.getType());
        // Also checks that the menu accepts the player who opened it.
        assertTrue(menu.m_6875_(this.player));
    }

    @Test
    void a2MergesUpgradesSkipsConflictsDropsCursesAndScalesTheBatchCost() {
        // Two Delicious II books upgrade to Delicious III, quoted at 2 hunger.
        FoodAnvilMenu menu = anvil(book(1, DELICIOUS, 2),
                book(1, DELICIOUS, 2));
        assertEquals(3, level(result(menu), DELICIOUS));
        assertEquals(2, menu.getHungerCost());

        // Chew Slowly from the book is skipped because of the Wolf Down already on the bread,
        // while Satiety is still added.
        menu = anvil(applied(Items.f_42406_, 1, WOLF_DOWN, 1),
                book(1, CHEW_SLOWLY, 1, SATIETY, 1));
        assertEquals(1, level(result(menu), SATIETY));
        assertEquals(1, level(result(menu), WOLF_DOWN));
        assertEquals(0, level(result(menu), CHEW_SLOWLY));

        // The honey bread book stays a honey bread book: Delicious is carried over, but the book's
        // Virus curse is not.
        menu = anvil(new ItemStack(ModItems.HONEY_BREAD_BOOK.get()),
                book(1, VIRUS, 1, DELICIOUS, 1));
        assertTrue(result(menu).m_150930_(ModItems.HONEY_BREAD_BOOK.get()));
        assertEquals(1, level(result(menu), DELICIOUS));
        assertFalse(FoodEnchantmentStorage.hasCurse(result(menu)));

        // 20 bread against 16 books yields 16, limited by the smaller stack, quoted at 2 hunger
        // and 1.0 saturation for the batch.
        menu = anvil(new ItemStack(Items.f_42406_, 20), book(16, DELICIOUS, 1));
        assertEquals(16, result(menu).m_41613_());
        assertEquals(2, menu.getHungerCost());
        assertEquals(1.0F, menu.getSaturationCost(), 1e-4);
    }

    @Test
    void a3TakingTheResultPaysAndUsesTheInputsUnlessCreativeOrUnaffordable() {
        // The saturation check below expects the fresh player to start at 5 saturation.
        this.player.m_36324_().m_38705_(10);
        FoodAnvilMenu menu = anvil(new ItemStack(Items.f_42406_, 3), book(2, DELICIOUS, 1));
        // The costs are captured before the take so that the player's food afterwards can be
        // checked against what the menu quoted.
        int hunger = menu.getHungerCost();
        float saturation = menu.getSaturationCost();
        click(FoodAnvilMenu.RESULT_SLOT, ClickType.PICKUP);
        // 3 bread against 2 books gives 2 results; the left input keeps 1 bread and the right
        // input is emptied.
        assertEquals(2, menu.m_142621_().m_41613_());
        assertEquals(1, level(menu.m_142621_(), DELICIOUS));
        assertEquals(10 - hunger, this.player.m_36324_().m_38702_());
        assertEquals(5.0F - saturation, this.player.m_36324_().m_38722_(), 1e-4);
        assertEquals(1, menu.getLeftInput().m_41613_());
        assertTrue(menu.getRightInput().m_41619_());

        // At 0 food the cost cannot be paid, so neither a quick move nor a pickup takes the
        // result, and the book stays in the right input.
        this.player.m_36324_().m_38705_(0);
        menu = anvil(new ItemStack(Items.f_42406_), book(1, SATIETY, 1));
        click(FoodAnvilMenu.RESULT_SLOT, ClickType.QUICK_MOVE);
        click(FoodAnvilMenu.RESULT_SLOT, ClickType.PICKUP);
        assertTrue(menu.m_142621_().m_41619_());
        assertFalse(menu.getRightInput().m_41619_());

        // In creative the same quick move succeeds without touching the food level, and the
        // Satiety bread lands in the player's inventory.
        this.player.m_150110_().f_35937_ = true;
        click(FoodAnvilMenu.RESULT_SLOT, ClickType.QUICK_MOVE);
        assertTrue(menu.getRightInput().m_41619_());
        assertEquals(0, this.player.m_36324_().m_38702_());
        assertTrue(this.player.m_150109_().f_35974_.stream().anyMatch(s -> level(s, SATIETY) == 1));
    }

    @Test
    void a4CompleteRottenAppleGivesTheGluttonyBookAndHardBreadABaguette() {
        // Loads the enchanted rotten apple with every curse in the catalog at its maximum stored
        // level.
        ItemStack collector = new ItemStack(ModItems.ENCHANTED_ROTTEN_APPLE.get());
        for (FoodEnchantmentDefinition curse : FoodEnchantmentCatalog.all()) {
            if (curse.isCurse()) {
                FoodEnchantmentStorage.apply(collector, curse, curse.maxStoredLevel());
            }
        }
        // A plain bread book against the fully cursed apple becomes a gluttony bread book, and
        // taking it uses up the apple.
        FoodAnvilMenu menu = anvil(collector, new ItemStack(ModItems.BREAD_BOOK.get()));
        assertTrue(result(menu).m_150930_(ModItems.GLUTTONY_BREAD_BOOK.get()));
        click(FoodAnvilMenu.RESULT_SLOT, ClickType.PICKUP);
        assertTrue(menu.m_142621_().m_150930_(ModItems.GLUTTONY_BREAD_BOOK.get()));
        assertTrue(menu.getLeftInput().m_41619_());

        // 4 bread with 4 Hardness II books gives a single baguette that keeps Hardness 2.
        menu = anvil(new ItemStack(Items.f_42406_, 4), book(4, HARDNESS, 2));
        assertTrue(result(menu).m_150930_(ModItems.BAGUETTE.get()));
        assertEquals(1, result(menu).m_41613_());
        assertEquals(2, level(result(menu), HARDNESS));
    }

    @Test
    void a5TwoFrugalFoodsMergeTheirRemainingUses() {
        ItemStack left = applied(Items.f_42406_, 1, FRUGALITY, 3);
        // Marks 3 uses of the left food's Frugality III as spent before merging.
        left.m_41784_().m_128405_(FrugalityData.USED_TAG, 3);
        ItemStack right = applied(Items.f_42406_, 1, FRUGALITY, 1);
        FoodAnvilMenu menu = anvil(left, right);
        assertEquals(3, FrugalityData.remainingUses(result(menu)));
        assertEquals(3, level(result(menu), FRUGALITY));
        assertEquals(1, menu.getHungerCost());
    }

    @Test
    void a6JeiPluginRegistersTheCategoryRecipesAndTheAnvilAsCatalyst() {
        // JeiHost.start collects what the plugin registers: plugins, categories, catalysts,
        // recipes and layouts.
        JeiHost jei = JeiHost.start();
        assertTrue(jei.plugins.containsKey(new ResourceLocation(FoodEnchantingTable.MOD_ID, "jei_plugin")));
        assertInstanceOf(FoodAnvilJeiCategory.class, jei.categories.get(FoodAnvilJeiCategory.RECIPE_TYPE));
        ItemStack catalyst = jei.catalysts.get(FoodAnvilJeiCategory.RECIPE_TYPE).get(0);
        assertTrue(catalyst.m_150930_(ModItems.FOOD_ANVIL.get()));

        List<Object> recipes = jei.recipes.get(FoodAnvilJeiCategory.RECIPE_TYPE);
        // Bread book recipes are expected once per upgrade step of each definition, so a
        // definition with maxLevel 5 contributes 4.
        int upgrades = FoodEnchantmentCatalog.all().stream().mapToInt(definition -> definition.maxLevel() - 1).sum();
        long books = recipes.stream().filter(r -> ((FoodAnvilJeiRecipe) r).output().m_150930_(ModItems.BREAD_BOOK.get())).count();
        long baguettes = recipes.stream().filter(r -> ((FoodAnvilJeiRecipe) r).output().m_41720_()
                instanceof BaguetteFamilyItem).count();
        long gluttony = recipes.stream().filter(r -> ((FoodAnvilJeiRecipe) r).output().m_150930_(ModItems.GLUTTONY_BREAD_BOOK.get())).count();
        assertEquals(upgrades, books);
        // Four baguette recipes are expected per Hardness level.
        assertEquals(4 * HARDNESS.maxLevel(), baguettes);
        assertEquals(1, gluttony);
        // The recipe total must equal upgrades + baguettes + one gluttony recipe, so no recipe
        // with any other output is allowed.
        assertEquals(upgrades + baguettes + 1, recipes.size());

        FoodAnvilJeiRecipe recipe = (FoodAnvilJeiRecipe) recipes.get(0);
        JeiHost.Layout layout = jei.layouts.get(recipe);
        // The first recipe's layout has two input slots and holds the recipe's own right-input and
        // output instances. Its first focus link joins 3 slots, and it has a single text line.
        assertEquals(2, layout.inputs.size());
        assertSame(recipe.rightInput(), layout.inputs.get(1).stacks.get(0));
        assertSame(recipe.output(), layout.outputs.get(0).stacks.get(0));
        assertEquals(3, layout.focusLinks.get(0).size());
        assertEquals(1, layout.texts.size());
    }

    @Test
    void mergeRulesBurdenLevelCapInnateLevelsAndRottenAppleCurses() {
        FoodAnvilLogic.MergeResult burdened = FoodAnvilLogic.calculate(
                applied(Items.f_42406_, 1, DELICIOUS, 1, SATIETY, 1, FRUGALITY, 1),
                book(1, WOLF_DOWN, 1));
        // 3 enchantments on the bread plus 1 on the book give 5 burden points and a 2.0
        // multiplier, for 2 hunger and 1.0 saturation.
        assertEquals(5, burdened.burdenPoints());
        assertEquals(2.0F, burdened.burdenMultiplier());
        assertEquals(2, burdened.hungerCost());
        assertEquals(1.0F, burdened.saturationCost(), 1e-4);
        FoodAnvilLogic.MergeResult heavy = FoodAnvilLogic.calculate(
                applied(Items.f_42406_, 1, DELICIOUS, 1, SATIETY, 1, FRUGALITY, 1,
                        INSTANT_EAT, 1, FOOD_SHIELD, 1),
                book(1, WOLF_DOWN, 1, AFTERTASTE, 1));
        // 5 enchantments on the bread plus 2 on the book give 9 points, a 4.0 multiplier and 8
        // hunger.
        assertEquals(9, heavy.burdenPoints());
        assertEquals(4.0F, heavy.burdenMultiplier());
        assertEquals(8, heavy.hungerCost());

        // FoodAnvilLogicMixin: a book stored one level past the maximum gives the maximum
        assertEquals(5, level(FoodAnvilLogic.calculate(new ItemStack(Items.f_42406_),
                book(1, DELICIOUS, 6)).output(), DELICIOUS));

        FoodAnvilLogic.MergeResult innate = FoodAnvilLogic.calculate(new ItemStack(ModItems.HONEY_BREAD_BOOK.get()),
                book(1, DessertFoodEnchantment.PURIFICATION, 1, DELICIOUS, 2));
        // The honey book's innate Purification counts as no change: only Delicious is written, and
        // no Purification level is stored.
        assertEquals(1, innate.changedEnchantments());
        assertEquals(0, level(innate.output(), DessertFoodEnchantment.PURIFICATION));
        assertEquals(2, level(innate.output(), DELICIOUS));

        ItemStack rotten = applied(ModItems.ENCHANTED_ROTTEN_APPLE.get(), 1, CHOKING_CURSE, 1);
        FoodAnvilLogic.MergeResult curses = FoodAnvilLogic.calculate(rotten,
                book(1, VIRUS, 2, DELICIOUS, 1));
        // The cursed rotten apple takes Virus II from the book but refuses Delicious.
        assertEquals(2, level(curses.output(), VIRUS));
        assertEquals(1, level(curses.output(), CHOKING_CURSE));
        assertEquals(0, level(curses.output(), DELICIOUS));
        // With nothing acceptable to merge, the result is empty.
        assertTrue(FoodAnvilLogic.calculate(rotten, book(1, DELICIOUS, 1)).isEmpty());

        // Storage's anvil merge keeps a food's higher stored level over the source's lower one.
        ItemStack higher = applied(Items.f_42406_, 1, DELICIOUS, 3);
        // The merge writes into its second argument in place, so `higher` is checked after the
        // call.
        FoodEnchantmentStorage.mergeForFoodAnvil(book(1, DELICIOUS, 1, SATIETY, 2), higher);
        assertEquals(3, level(higher, DELICIOUS));
        assertEquals(2, level(higher, SATIETY));
    }
}

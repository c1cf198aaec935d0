/*
 * Runs the mod's bookshelf blocks through a HostGame world and player, acting only through click
 * and place so the game's own use-item path runs, and advancing time with tick. It covers a bread
 * shelf turning into milk and honey shelves, meat and potato shelves cooking near heat and
 * spoiling away from it, and the golden chiseled shelf storing items by the clicked slot,
 * charging, saving, loading and dropping them. It also checks that shelf giving the food
 * enchanting table a breakthrough and extra offers, and the grindstone stripping food enchantments
 * while keeping curses.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.block.GoldenChiseledBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.RawMeatBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.CorruptedContent;
import com.Garrenor.FoodEnchantingTable.registry.EnderExpansionContent;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.MeatContent;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlocksTest extends HostGame {
    /**
     * Shelf position for most tests; place and b2 put a support or heat block directly below it.
     */
    private static final BlockPos SHELF = new BlockPos(0, 0, 2);

    /** Right-clicks the face of the block at pos, at the given point inside it, with the item now in the main hand. */
    private void click(BlockPos pos, Direction face, double x, double y, double z, ItemStack held) {
        this.player.m_21008_(InteractionHand.MAIN_HAND, held);
        // Offsets run from 0 to 1 inside the block, so 0.5, 0.5, 0.0 on the north face is that
        // face's middle; the golden shelf picks its slot from this point.
        Vec3 at = new Vec3(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
        this.player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
    }

    /** Places the held block item on top of a stone block below pos. */
    private void place(BlockPos pos, ItemStack held) {
        this.level.m_46597_(pos.m_7495_(), Blocks.STONE.m_49966_());
        // Clicking the stone's top face at its centre makes the held item place its block into
        // pos, the space above.
        click(pos.m_7495_(), Direction.UP, 0.5, 1.0, 0.5, held);
    }

    private ItemStack hand() {
        return this.player.m_21120_(InteractionHand.MAIN_HAND);
    }

    @Test
    void b1MilkAndHoneyTurnBookshelves() {
        // A use on the north face of the bread shelf converts it and leaves Items.f_42446_ in the
        // hand in place of the used item.
        this.level.m_46597_(SHELF, ModBlocks.BREAD_BOOKSHELF.get().m_49966_());
        click(SHELF, Direction.NORTH, 0.5, 0.5, 0.0, new ItemStack(Items.f_42455_));
        assertSame(ModBlocks.MILK_BOOKSHELF.get(), this.level.m_8055_(SHELF).m_60734_());
        assertSame(Items.f_42446_, hand().m_41720_());

        // A stack of three converts the milk shelf and loses one. The by-product Items.f_42590_ is
        // looked for in the whole inventory, because the two that are left still fill the hand.
        click(SHELF, Direction.NORTH, 0.5, 0.5, 0.0, new ItemStack(Items.f_42787_, 3));
        assertSame(ModBlocks.HONEY_BOOKSHELF.get(), this.level.m_8055_(SHELF).m_60734_());
        assertEquals(2, hand().m_41613_());
        assertTrue(this.player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(Items.f_42590_)));
    }

    @Test
    void b2MeatCooksOverHeatAndSpoilsWithoutIt() {
        // Nothing is put under or beside cold, so its shelf can only spoil.
        BlockPos cold = new BlockPos(10, 0, 10);
        this.level.m_46597_(SHELF.m_7495_(), Blocks.f_50450_.m_49966_());
        this.level.m_46597_(SHELF, MeatContent.rawMeatBookshelf().m_49966_());
        this.level.m_46597_(cold, MeatContent.rawMeatBookshelf().m_49966_());
        // Kept to show that the same block entity lasts through the half-cooked stage and is
        // removed once the cooked shelf replaces the block.
        BlockEntity cooking = this.level.m_7702_(SHELF);

        tick(220); // past half of the magma block's 20 seconds: half cooked, same block entity
        assertEquals(1, this.level.m_8055_(SHELF).m_61143_(RawMeatBookshelfBlock.COOK_STAGE));
        assertSame(cooking, this.level.m_7702_(SHELF));
        // 220 + 180 = 400 ticks, both halves: the shelf is now the cooked shelf, which has no
        // block entity.
        tick(180);
        assertSame(MeatContent.cookedMeatBookshelf(), this.level.m_8055_(SHELF).m_60734_());
        assertEquals(null, this.level.m_7702_(SHELF));
        assertTrue(cooking.isRemoved());

        // Added to the 400 ticks already run, so cold has gone 6000 ticks (five minutes) without
        // heat, which brings it to spoil stage 1.
        tick(5 * 60 * 20 - 400);
        assertEquals(1, this.level.m_8055_(cold).m_61143_(RawMeatBookshelfBlock.SPOIL_STAGE));
        // Five more minutes, 12000 ticks in all, turn the cold raw shelf into the rotten flesh
        // shelf.
        tick(5 * 60 * 20);
        assertSame(CorruptedContent.rottenFleshBookshelf(), this.level.m_8055_(cold).m_60734_());

        BlockPos potato = new BlockPos(-3, 0, 2);
        // Here the heat source is lava one block to the side, not below.
        this.level.m_46597_(potato.m_7918_(-1, 0, 0), Blocks.LAVA.m_49966_());
        place(potato, new ItemStack(ModItems.POTATO_BOOKSHELF.get()));
        assertSame(ModBlocks.POTATO_BOOKSHELF.get(), this.level.m_8055_(potato).m_60734_());
        // Once the player is far enough for its chunk to unload, the shelf does not cook.
        this.player.setPos(1000.0D, 0.0D, 0.0D);
        tick(220);
        this.player.setPos(0.0D, 0.0D, 0.0D);
        assertSame(ModBlocks.POTATO_BOOKSHELF.get(), this.level.m_8055_(potato).m_60734_());
        // The shelf is cooking only 100 ticks after the player comes back and is baked 120 ticks
        // later, 220 in all, so none of the time away counted.
        tick(100);
        assertSame(EnderExpansionContent.cookingPotatoBookshelf(), this.level.m_8055_(potato).m_60734_());
        tick(120);
        assertSame(EnderExpansionContent.bakedPotatoBookshelf(), this.level.m_8055_(potato).m_60734_());
    }

    @Test
    void b3GoldenShelfStoresGoldBySlotAndKeepsItThroughSaveAndLoad() {
        // Placed with the item on stone, the shelf faces NORTH, which makes the north face the
        // front for every click below.
        place(SHELF, new ItemStack(GlitteringContent.goldenChiseledBookshelfItem()));
        BlockState state = this.level.m_8055_(SHELF);
        assertEquals(Direction.NORTH, state.m_61143_(GoldenChiseledBookshelfBlock.FACING));
        GoldenChiseledBookshelfBlockEntity shelf = (GoldenChiseledBookshelfBlockEntity) this.level.m_7702_(SHELF);

        click(SHELF, Direction.NORTH, 0.9, 0.75, 0.0, new ItemStack(Items.f_42436_, 8)); // top left seen from the front
        assertEquals(Items.f_42436_, shelf.m_8020_(0).m_41720_());
        // One of the eight goes into slot 0; with one slot filled the comparator reading is 3.
        assertEquals(7, hand().m_41613_());
        assertEquals(3, state.getAnalogOutputSignal(this.level, SHELF));
        // The game's recipes decide the rest: a powered rail is 6 gold of 8 ingredients, a nugget all gold.
        click(SHELF, Direction.NORTH, 0.1, 0.25, 0.0, new ItemStack(Items.POWERED_RAIL));
        // x 0.1, y 0.25 is the bottom right seen from the front, slot 5; the powered rail is
        // refused, so the slot stays empty and the hand keeps it.
        assertTrue(shelf.m_8020_(5).m_41619_());
        assertEquals(1, hand().m_41613_());
        click(SHELF, Direction.NORTH, 0.1, 0.25, 0.0, new ItemStack(Items.f_42587_));
        assertEquals(Items.f_42587_, shelf.m_8020_(5).m_41720_());
        // An empty hand takes out one slot per click: slot 5 here, then slot 0, whose item is left
        // in the hand.
        click(SHELF, Direction.NORTH, 0.1, 0.25, 0.0, ItemStack.f_41583_);
        click(SHELF, Direction.NORTH, 0.9, 0.75, 0.0, ItemStack.f_41583_); // second click gives it back
        assertTrue(shelf.m_7983_());
        assertEquals(Items.f_42436_, hand().m_41720_());

        Item apple = Items.f_42436_;
        // Six of the item fill every slot, which gives comparator reading 15 and a charged,
        // highlighted shelf; 61 ticks later the highlight is gone.
        fillShelf(SHELF, apple, apple, apple, apple, apple, apple);
        assertEquals(15, state.getAnalogOutputSignal(this.level, SHELF));
        assertTrue(shelf.isFullyCharged(this.level));
        assertTrue(shelf.shouldHighlight(0.0F));
        tick(61);
        assertFalse(shelf.shouldHighlight(0.0F));
        // Only this tag is loaded into a second server below, so the reading there comes from
        // saved data and not from the live entity.
        CompoundTag saved = shelf.m_187482_();

        MinecraftServer other = new MinecraftServer();
        ServerLevel loaded = other.overworld();
        loaded.m_46597_(SHELF, state);
        BlockEntity reloaded = loaded.m_7702_(SHELF);
        reloaded.m_142466_(saved);
        assertNotSame(shelf, reloaded);
        assertEquals(15, state.getAnalogOutputSignal(loaded, SHELF));

        // Removing the block marks the entity removed and spills all six stored items; the search
        // box is the shelf's cube grown one block in each direction.
        this.level.m_7471_(SHELF, false);
        assertTrue(shelf.isRemoved());
        List<ItemEntity> drops = this.level.m_45976_(ItemEntity.class, new AABB(SHELF).inflate(1.0, 1.0, 1.0));
        assertEquals(6, drops.stream().filter(drop -> drop.getItem().m_150930_(Items.f_42436_)).count());
    }

    /** Shelf slots from the front, top row left to right, then the bottom row. */
    private void fillShelf(BlockPos pos, Item... items) {
        for (int slot = 0; slot < items.length; slot++) {
            // The columns fall at x 0.9, 0.57 and 0.24, left to right from the front, and slots 0
            // to 2 are the top row; slot 4, for example, is x 0.57, y 0.25.
            double x = 0.9 - slot % 3 * 0.33;
            double y = slot < 3 ? 0.75 : 0.25;
            click(pos, Direction.NORTH, x, y, 0.0, ItemStack.f_41583_); // takes out what is there
            click(pos, Direction.NORTH, x, y, 0.0, new ItemStack(items[slot]));
        }
    }

    /** Offers of the glittering bookmark over new enchantment seeds. */
    private Set<ResourceLocation> glitteringOffers(FoodEnchantingMenu menu) {
        Set<ResourceLocation> seen = new HashSet<>();
        // Forty rounds, each adding the id in offer slot 0, so a test can tell whether an
        // enchantment can turn up at all rather than in a single roll.
        for (int roll = 0; roll < 40; roll++) {
            this.player.m_7408_(ItemStack.f_41583_, 0);
            // Button 100 plus the bookmark's index selects that bookmark again and gives a new
            // offer.
            menu.m_6366_(this.player, 100 + FoodBookshelfType.GLITTERING.bookmarkIndex());
            seen.add(menu.getOfferDefinition(0).id());
        }
        return seen;
    }

    @Test
    void b3ChargedGoldenShelfGivesTheTableItsCatalysts() {
        BlockPos table = new BlockPos(0, 0, 3);
        BlockPos shelf = table.m_7918_(2, 0, 0);
        this.level.m_46597_(table, ModBlocks.FOOD_ENCHANTING_TABLE.get().m_49966_());
        this.level.m_46597_(shelf, GlitteringContent.goldenChiseledBookshelf().m_49966_());
        Item apple = Items.f_42436_;
        // This mix leaves the shelf charged; refilling it with six Items.f_42417_ further down
        // removes the charge.
        fillShelf(shelf, apple, apple, apple, apple, apple, Items.f_42437_);
        // Right-clicking the table's top with bread opens its menu, and the bread stays in the
        // first hotbar slot, menu slot 29.
        click(table, Direction.UP, 0.5, 1.0, 0.5, new ItemStack(Items.f_42406_));
        FoodEnchantingMenu menu = (FoodEnchantingMenu) this.player.f_36096_;
        menu.clicked(29, 0, ClickType.PICKUP, this.player); // the bread from the first hotbar slot into the input
        menu.clicked(FoodEnchantingMenu.INPUT_SLOT, 0, ClickType.PICKUP, this.player);

        // A single shelf gives power 1, and the charge shows as a breakthrough on bread's bookmark
        // rather than as more power.
        assertEquals(1, menu.getTablePower());
        assertTrue(menu.isBreakthroughActive(FoodBookshelfType.MISC.bookmarkIndex())); // bread's own bookmark
        // a curse or treasure offer, or one stored at level 1 at most, shows no breakthrough: roll for another
        for (int roll = 0; roll < 40 && !(menu.isBreakthroughOffer(0) && menu.getOfferDefinition(0).maxStoredLevel() > 1); roll++) {
            this.player.m_7408_(ItemStack.f_41583_, 0);
            menu.m_6366_(this.player, 100 + FoodBookshelfType.MISC.bookmarkIndex());
        }
        assertTrue(menu.isBreakthroughOffer(0));
        assertEquals(2, menu.getOfferLevel(0)); // one above what power 1 gives
        // The charge also lets GOLDEN_APPLE appear among the glittering offers.
        assertTrue(glitteringOffers(menu).contains(GlitteringFoodEnchantment.GOLDEN_APPLE.id()));

        Item ingot = Items.f_42417_;
        fillShelf(shelf, ingot, ingot, ingot, ingot, ingot, ingot);
        // One tick lets the table see the changed shelf. Power stays 1, but the breakthrough and
        // GOLDEN_APPLE are gone.
        tick(1);
        assertEquals(1, menu.getTablePower());
        assertFalse(menu.isBreakthroughActive(FoodBookshelfType.MISC.bookmarkIndex()));
        assertFalse(glitteringOffers(menu).contains(GlitteringFoodEnchantment.GOLDEN_APPLE.id()));
    }

    @Test
    void b4GrindstoneStripsFoodEnchantmentsButNotCurses() {
        BlockPos grindstone = new BlockPos(1, 0, 1);
        this.level.m_46597_(grindstone, Blocks.f_50623_.m_49966_());
        click(grindstone, Direction.UP, 0.5, 1.0, 0.5, ItemStack.f_41583_);
        GrindstoneMenu menu = (GrindstoneMenu) this.player.f_36096_;

        ItemStack bread = new ItemStack(Items.f_42406_);
        // The same stack carries one ordinary enchantment at level 3 and one curse at level 1.
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.DELICIOUS.id(), 3);
        FoodEnchantmentStorage.setLevel(bread, CorruptedFoodEnchantment.GRIEF_CURSE.id(), 1);
        this.player.m_150109_().m_36054_(bread);
        menu.clicked(30, 0, ClickType.PICKUP, this.player); // first hotbar slot
        // Placed into input slot 0, the stack shows up in result slot 2 without DELICIOUS but
        // still with GRIEF_CURSE.
        menu.clicked(0, 0, ClickType.PICKUP, this.player);
        ItemStack result = menu.f_38839_.get(2).m_7993_();
        assertEquals(0, FoodEnchantmentStorage.getLevel(result, BasicFoodEnchantment.DELICIOUS.id()));
        assertEquals(1, FoodEnchantmentStorage.getLevel(result, CorruptedFoodEnchantment.GRIEF_CURSE.id()));

        // Taking the result empties input slot 0 and leaves the cursed result in the cursor.
        menu.clicked(2, 0, ClickType.PICKUP, this.player);
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        menu.clicked(1, 0, ClickType.PICKUP, this.player); // only a curse left: no output
        // The cursed stack now sits in the second input, and with only a curse on it, slot 2 stays
        // empty.
        assertTrue(FoodEnchantmentStorage.hasCurse(menu.f_38839_.get(1).m_7993_()));
        assertTrue(menu.f_38839_.get(2).m_7993_().m_41619_());
    }
}

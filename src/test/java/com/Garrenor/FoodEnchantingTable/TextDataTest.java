/*
 * Runs game-level checks through the HostGame fixture, which provides the player, level and server
 * used below. The first test checks tooltip text, rarity and the numbers reported for enchanted
 * bread and the mod's items. The second test samples leaf and dungeon loot by the thousands to
 * check drop rates. The third checks an advancement timed in ticks. The fourth drives the food
 * enchanting table, anvil and golden shelf renderer through a client and clicks at fixed screen
 * coordinates. The last test checks that every generated name resolves from the language file.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import com.Garrenor.FoodEnchantingTable.client.FoodAnvilScreen;
import com.Garrenor.FoodEnchantingTable.client.FoodEnchantingScreen;
import com.Garrenor.FoodEnchantingTable.menu.FoodAnvilMenu;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class TextDataTest extends HostGame {
    /**
     * Collects the tooltip as plain strings for the host player with the TooltipFlag.f_256752_
     * flag; index 0 is the item's name line.
     */
    private List<String> tooltip(ItemStack stack) {
        return stack.m_41651_(this.player, TooltipFlag.f_256752_).stream()
                .map(Component::getString).toList();
    }

    @Test
    void d1TooltipsNameFoodEnchantmentsBaguetteBonusesAndTheGluttonyWarning() {
        ItemStack bread = new ItemStack(Items.f_42406_);
        assertEquals(Rarity.COMMON, bread.m_41791_());
        assertFalse(bread.m_150947_());
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.DELICIOUS.id(), 2);
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.FRUGALITY.id(), 1);

        List<String> lines = tooltip(bread);
        // The first line is dropped because it holds the name; Frugality is listed before
        // Delicious even though Delicious was stored first, and each enchantment gets its own
        // shift hint.
        assertEquals(List.of("Frugality I", "Hold Shift for details", "Delicious II", "Hold Shift for details"),
                lines.subList(1, lines.size()));
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.AQUA),
                bread.m_41651_(this.player, TooltipFlag.f_256752_).get(0).getStyle().getColor());
        // The shift flag is global state, so it is reset in finally to keep a failed assertion
        // from leaking shift-held tooltips into later tests.
        Screen.setShiftDown(true);
        try {
            // With shift held each hint is replaced by a description, so the lines become name,
            // Frugality I, its description, Delicious II, its description, and index 4 is the
            // Delicious description.
            assertEquals("└─ Restores extra hunger when eaten.", tooltip(bread).get(4));
        } finally {
            Screen.setShiftDown(false);
        }
        assertTrue(bread.m_41790_());
        assertEquals(Rarity.RARE, bread.m_41791_());
        assertTrue(bread.m_150947_());
        // The enchanted bread reports 13, and FrugalityData.afterOneUse turns that into a stack
        // that reports 7.
        assertEquals(13, bread.m_150948_());
        assertEquals(7, FrugalityData.afterOneUse(bread).m_150948_());

        // With the value 10 set on the player's food data, the baguette's tooltip must report +10%
        // damage and +2.5% speed.
        this.player.m_36324_().m_38717_(10.0F);
        assertEquals(List.of("Baguette", "Scales with your hunger and saturation:",
                "+10% attack damage (hunger)", "+2.5% attack speed (saturation)"),
                tooltip(new ItemStack(ModItems.BAGUETTE.get())));

        assertEquals(List.of("Rotten Apple", "It has seen better days."), tooltip(new ItemStack(ModItems.ROTTEN_APPLE.get())));
        List<String> potato = tooltip(new ItemStack(ModItems.POTATO_BOOKSHELF.get()));
        // Only the last line is fixed, since the bookshelf's tooltip may have other lines before
        // it; the full list is the failure message.
        assertEquals("Cooks into a baked potato bookshelf near heat.", potato.get(potato.size() - 1), potato.toString());

        List<String> blade = tooltip(new ItemStack(ModItems.GLUTTONY_BLADE.get()));
        assertEquals("Gluttony Blade", blade.get(0));
        assertTrue(blade.contains("Rage: 0.0"), blade.toString());
        assertEquals("Keep it with you, or lose its gifts!", blade.get(blade.size() - 1));
    }

    /** Counts the apples and rotten apples lying in the level, and clears away every dropped item. */
    private int[] collectApples(int[] counts) {
        // The box spans x and z from -64 to 64 and y from 0 to 128, which covers the break
        // position used by the caller.
        for (ItemEntity drop : this.level.m_45976_(ItemEntity.class, new AABB(-64, 0, -64, 64, 128, 64))) {
            // counts[0] sums apple stack sizes and counts[1] rotten apple sizes; each drop is
            // discarded after counting so it is never counted twice.
            counts[0] += drop.getItem().m_150930_(Items.f_42410_) ? drop.getItem().m_41613_() : 0;
            counts[1] += drop.getItem().m_150930_(ModItems.ROTTEN_APPLE.get()) ? drop.getItem().m_41613_() : 0;
            drop.remove(Entity.RemovalReason.DISCARDED);
        }
        return counts;
    }

    @Test
    void d2LeavesBrokenByAPlayerDropRottenApplesAndDungeonGoldenApplesTurnModular() {
        // Oak leaves broken by a player drop an apple 0.5% of the time, and a rotten apple for 5% of the apples.
        BlockPos pos = new BlockPos(0, 64, 3);
        int[] counts = new int[2];
        // Drops are tallied and removed every 2000 breaks, so the level holds at most one batch of
        // item entities; 200000 is a multiple of 2000, so the final batch is counted as well.
        for (int i = 1; i <= 200000; i++) {
            // The leaves are placed again before each break because the break leaves the position
            // empty.
            this.level.m_46597_(pos, Blocks.OAK_LEAVES.m_49966_());
            assertTrue(this.player.gameMode.destroyBlock(pos));
            if (i % 2000 == 0) {
                collectApples(counts);
            }
        }
        // At 0.5%, 200000 breaks give about 1000 apples; the window 850 to 1150 leaves room for
        // random spread.
        assertTrue(counts[0] > 850 && counts[0] < 1150, "0.5% of 200000 breaks: " + counts[0]);
        // At 5% of about 1000 apples the expected rotten count is about 50, checked within 25 to
        // 80.
        assertTrue(counts[1] > 25 && counts[1] < 80, "5% of " + counts[0] + " apples: " + counts[1]);
        // Leaves that fall without a player keep their apples plain; stone broken by a player gives no rotten apple.
        LootTable leaves = this.server.m_278653_().m_278676_(new ResourceLocation("minecraft", "blocks/oak_leaves"));
        int plainApples = 0;
        // Each seed rolls the oak leaves table once with only a position and block state, so there
        // is no player; apples may come out but never rotten ones.
        for (long seed = 0; seed < 10000; seed++) {
            for (ItemStack stack : leaves.getRandomItems(new LootParams.Builder(this.level).m_287286_(LootContextParams.f_81460_, new Vec3(0, 64, 0))
                    .m_287286_(LootContextParams.f_81461_, Blocks.OAK_LEAVES.m_49966_()).m_287235_(LootContextParamSets.BLOCK), seed)) {
                assertFalse(stack.m_150930_(ModItems.ROTTEN_APPLE.get()));
                plainApples += stack.m_150930_(Items.f_42410_) ? 1 : 0;
            }
        }
        // More than 20 apples over the 10000 rolls shows the plain apple drop still survives
        // without a player.
        assertTrue(plainApples > 20, "apples of 10000 rolls: " + plainApples);
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // The earlier collectApples call already cleared every leaf drop, so only drops from these
        // 100 stone breaks are counted next.
        for (int i = 0; i < 100; i++) {
            this.level.m_46597_(pos, Blocks.STONE.m_49966_());
            assertTrue(this.player.gameMode.destroyBlock(pos));
        }
        assertEquals(0, collectApples(new int[2])[1]);

        // A dungeon chest's enchanted golden apple comes out as the mod's modular one, with food enchantments.
        LootTable chest = this.server.m_278653_().m_278676_(new ResourceLocation("minecraft", "chests/simple_dungeon"));
        ItemStack modular = ItemStack.f_41583_;
        // Up to 2000 seeds are tried; the condition on modular lets the loop stop early once a
        // matching stack has been picked.
        for (long seed = 0; seed < 2000 && modular.m_41619_(); seed++) {
            for (ItemStack stack : chest.getRandomItems(new LootParams.Builder(this.level)
                    .m_287286_(LootContextParams.f_81460_, new Vec3(0, 64, 0)).m_287235_(LootContextParamSets.CHEST), seed)) {
                // No chest roll may yield the Items.f_42437_ item, which the mod's modular apple
                // replaces.
                assertFalse(stack.m_150930_(Items.f_42437_));
                // The last modular apple seen replaces modular; other stacks leave it unchanged.
                modular = stack.m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem()) ? stack : modular;
            }
        }
        // If no seed produced the modular apple, modular stays the starting stack and this check
        // fails.
        assertTrue(FoodEnchantmentStorage.hasAny(modular));
    }

    @Test
    void d3CarryingAGreedCursedFoodAwardsMidasTouch() {
        Advancement midas = this.server.m_129889_().m_136041_(new ResourceLocation(FoodEnchantingTable.MOD_ID, "midas_touch"));
        Advancement reign = this.server.m_129889_().m_136041_(new ResourceLocation(FoodEnchantingTable.MOD_ID, "true_reign"));
        ItemStack apple = new ItemStack(Items.f_42410_);
        FoodEnchantmentStorage.setLevel(apple, GlitteringFoodEnchantment.GREED_CURSE.id(), 1);
        this.player.m_150109_().m_36054_(apple);
        // HostGame's tick advances the server; after 19 ticks of carrying the cursed apple the
        // advancement is still open.
        tick(19);
        assertFalse(this.player.m_8960_().m_135996_(midas).m_8193_());
        // The 20th tick completes midas_touch, while true_reign stays unawarded.
        tick(1);
        assertTrue(this.player.m_8960_().m_135996_(midas).m_8193_());
        assertFalse(this.player.m_8960_().m_135996_(reign).m_8193_());
        // Twenty more ticks leave the award in place.
        tick(20);
        assertTrue(this.player.m_8960_().m_135996_(midas).m_8193_());
    }

    private <T> T openScreen(Minecraft client, BlockPos pos, Class<T> screenType) {
        // Clicks the top face of the block from its centre, half a block in on x and z and one
        // block up, then requires the client's current screen to be of the asked type.
        this.player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false));
        return assertInstanceOf(screenType, client.screen);
    }

    /**
     * Draws the screen once and returns its text; every bound texture must exist as a resource
     * under assets/namespace/path, and at least one texture must be bound.
     */
    private static List<String> render(net.minecraft.client.gui.screens.Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        for (ResourceLocation texture : graphics.boundTextures()) {
            assertNotNull(TextDataTest.class.getClassLoader().getResource(
                    "assets/" + texture.m_135827_() + "/" + texture.m_135815_()), texture.toString());
        }
        assertFalse(graphics.boundTextures().isEmpty());
        return graphics.drawnText();
    }

    @Test
    void d4ScreensShowTheirMenusClicksReachTheServerMenuAndTheShelfRendererDrawsItsItems() {
        // The window is 416 wide and the screen image is 216 wide, so the screen's left edge is
        // (416 - 216) / 2 = 100 and its top is 0.
        Minecraft client = new Minecraft(new Window(416, 252));
        client.joinIntegratedServer(this.player);
        BlockPos table = new BlockPos(0, 0, 4);
        this.level.m_46597_(table, ModBlocks.FOOD_ENCHANTING_TABLE.get().m_49966_());
        // Two layers of bookshelves sit two blocks from the table on each side, bread shelves on x
        // and apple shelves on z, to give the table power and offers.
        for (int y = 0; y <= 1; y++) {
            this.level.m_46597_(table.m_7918_(2, y, 0), ModBlocks.BREAD_BOOKSHELF.get().m_49966_());
            this.level.m_46597_(table.m_7918_(-2, y, 0), ModBlocks.BREAD_BOOKSHELF.get().m_49966_());
            this.level.m_46597_(table.m_7918_(0, y, 2), ModBlocks.APPLE_BOOKSHELF.get().m_49966_());
            this.level.m_46597_(table.m_7918_(0, y, -2), ModBlocks.APPLE_BOOKSHELF.get().m_49966_());
        }
        FoodEnchantingScreen screen = openScreen(client, table, FoodEnchantingScreen.class);
        FoodEnchantingMenu menu = assertInstanceOf(FoodEnchantingMenu.class, this.player.f_36096_);
        menu.f_38839_.get(FoodEnchantingMenu.INPUT_SLOT).m_5852_(new ItemStack(Items.f_42406_));
        // A full stack of 64 lapis, so each cost can be read off as 64 minus the remaining count.
        menu.f_38839_.get(FoodEnchantingMenu.LAPIS_SLOT).m_5852_(new ItemStack(Items.f_42534_, 64));
        int left = (416 - 216) / 2;
        int top = 0;
        List<String> drawn = render(screen, 0, 0);
        assertTrue(drawn.contains("Food Enchanting Table"), drawn.toString());
        assertTrue(drawn.contains("Refresh"), drawn.toString());
        int offers = 0;
        // Five offer slots are checked; each present offer with a positive level must appear in
        // the drawn text, where a drawn string may be a shortened prefix of the full name.
        for (int i = 0; i < 5; i++) {
            if (menu.getOfferDefinition(i) != null && menu.getOfferLevel(i) > 0) {
                String name = menu.getOfferDefinition(i).displayName(menu.getOfferLevel(i)).getString();
                assertTrue(drawn.stream().anyMatch(text -> !text.isEmpty() && name.startsWith(text)), name + " in " + drawn);
                offers++;
            }
        }
        assertTrue(offers > 0);

        // Picks the bookmark not currently selected; bookmarks are 17 pixels apart, so for
        // bookmark 1 the click lands at x 100 + 179 = 279 and y 27.
        int other = menu.getSelectedBookmark() == 0 ? 1 : 0;
        assertTrue(menu.getBookmarkPower(other) > 0);
        assertTrue(screen.m_6375_(left + 174 + 5, top + 5 + other * 17 + 5, 0));
        assertEquals(other, menu.getSelectedBookmark());

        float saturation = this.player.m_36324_().m_38722_();
        // Clicking at x 116 and y 88 refreshes the offers, costing one lapis (64 to 63) and the
        // menu's refresh saturation cost.
        assertTrue(screen.m_6375_(left + 11 + 5, top + 88, 0)); // the row above the first commit's button: the mixin's
        assertEquals(63, menu.f_38839_.get(FoodEnchantingMenu.LAPIS_SLOT).m_7993_().m_41613_());
        assertEquals(saturation - menu.getRefreshSaturationCost(), this.player.m_36324_().m_38722_(), 0.001F);

        // The client's player follows the server player's food: with none left, an offer's click is not sent,
        // and the baguette's tooltip shows no hunger bonus.
        this.player.m_36324_().m_38705_(0);
        // The client tick carries the zero food value to the client player, so the offer click at
        // x 164 and y 37 is refused and the lapis stays at 63.
        client.tick();
        assertFalse(screen.m_6375_(left + 59 + 5, top + 32 + 5, 0));
        assertEquals(63, menu.f_38839_.get(FoodEnchantingMenu.LAPIS_SLOT).m_7993_().m_41613_());
        assertTrue(new ItemStack(ModItems.BAGUETTE.get()).m_41651_(client.f_91074_, TooltipFlag.f_256752_).stream()
                .anyMatch(line -> line.getString().equals("+0% attack damage (hunger)")));
        this.player.m_36324_().m_38705_(20);
        client.tick();
        // The cost is read before the click, since committing the offer changes the menu.
        int lapisCost = menu.getLapisCost(0);
        // With food back at 20 and synced, the same click commits offer 0, enchants the input and
        // takes lapisCost lapis from 63.
        assertTrue(screen.m_6375_(left + 59 + 5, top + 32 + 5, 0));
        assertTrue(FoodEnchantmentStorage.hasAny(menu.getInput()));
        assertEquals(63 - lapisCost, menu.f_38839_.get(FoodEnchantingMenu.LAPIS_SLOT).m_7993_().m_41613_());

        BlockPos anvil = new BlockPos(3, 0, 0);
        this.level.m_46597_(anvil, ModBlocks.FOOD_ANVIL.get().m_49966_());
        FoodAnvilScreen anvilScreen = openScreen(client, anvil, FoodAnvilScreen.class);
        FoodAnvilMenu anvilMenu = assertInstanceOf(FoodAnvilMenu.class, this.player.f_36096_);
        // Both anvil slots get bread with Delicious I, so the menu has something to combine.
        for (int slot = 0; slot < 2; slot++) {
            ItemStack bread = new ItemStack(Items.f_42406_);
            FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.DELICIOUS.id(), 1);
            anvilMenu.f_38839_.get(slot).m_5852_(bread);
        }
        assertTrue(anvilMenu.getOperationCount() > 0);
        // The drawn cost line must match the menu's operation count and hunger and saturation
        // costs, with saturation formatted to one decimal in Locale.ROOT.
        assertTrue(render(anvilScreen, 0, 0).contains(String.format(Locale.ROOT, "x%d Cost: %d hunger, %.1f saturation",
                anvilMenu.getOperationCount(), anvilMenu.getHungerCost(), anvilMenu.getSaturationCost())));

        BlockPos shelfPos = new BlockPos(-3, 0, 0);
        this.level.m_46597_(shelfPos, GlitteringContent.goldenChiseledBookshelf().m_49966_());
        GoldenChiseledBookshelfBlockEntity shelf = (GoldenChiseledBookshelfBlockEntity) this.level.m_7702_(shelfPos);
        shelf.m_6836_(0, new ItemStack(Items.f_42436_));
        // Only slots 0 and 4 are filled, and the renderer must draw exactly these two items in
        // slot order.
        shelf.m_6836_(4, new ItemStack(Items.f_42677_));
        @SuppressWarnings("unchecked")
        BlockEntityRendererProvider<GoldenChiseledBookshelfBlockEntity> renderer = (BlockEntityRendererProvider<GoldenChiseledBookshelfBlockEntity>)
                ModLoader.load().renderers().getBlockEntityRenderers().get(GlitteringContent.goldenChiseledBookshelfBlockEntityType());
        renderer.m_173570_(new BlockEntityRendererProvider.Context()).m_6922_(shelf, 0.0F, new PoseStack(), type -> new VertexConsumer() { }, 0xF000F0, 0);
        assertEquals(List.of(Items.f_42436_, Items.f_42677_), client.m_91291_().renderedStacks().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void everyNameAndDescriptionTheCodeBuildsResolvesFromTheLanguageFile() {
        List<Component> texts = new ArrayList<>();
        for (FoodEnchantmentDefinition definition : FoodEnchantmentCatalog.all()) {
            // Levels run one past the stored maximum, so names and descriptions for an overflowing
            // level are checked too.
            for (int level = 1; level <= definition.maxStoredLevel() + 1; level++) {
                texts.add(definition.displayName(level));
                texts.add(definition.description(level));
            }
        }
        for (FoodBookshelfType type : FoodBookshelfType.values()) {
            texts.add(type.displayName());
            texts.add(type.bookmarkDisplayName());
        }
        // Items, blocks, effects and tabs are taken from the whole registries, not only the mod's
        // entries, so the placeholder check covers every entry.
        BuiltInRegistries.f_257033_.entries().forEach((id, item) -> texts.add(new ItemStack(item).m_41786_()));
        BuiltInRegistries.BLOCK.entries().keySet().forEach(id -> texts.add(Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_())));
        BuiltInRegistries.MOB_EFFECT.entries().keySet().forEach(id -> texts.add(Component.m_237115_("effect." + id.m_135827_() + "." + id.m_135815_())));
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().values().forEach(tab -> texts.add(tab.getDisplayName()));
        for (Component text : texts) {
            String shown = text.getString();
            // A key that did not resolve still shows the mod id, as "block.<mod id>.name" would; a
            // left-over placeholder such as %s, %1$s or %% means an argument was never filled in.
            assertFalse(shown.contains(FoodEnchantingTable.MOD_ID) || shown.matches(".*%(\\d+\\$)?[s%].*"), shown);
        }
    }
}

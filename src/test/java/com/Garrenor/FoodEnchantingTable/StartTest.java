/*
 * Boots the mod loader once for the whole class and checks what loading leaves behind. The first
 * test counts, registry by registry, the entries under the mod id and spot-checks that item, block
 * and catalog lookups return the registered objects. The second test checks client registrations:
 * menu screens, the bread book's "enchanted" property, the shelf renderer and the creative tab
 * contents. The third test checks that seven mixins apply and that storing one food enchantment on
 * plain bread flips both m_41790_ and m_41793_. The tests share the static loader.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.block.GoldenChiseledBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedExpansionFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.GoldenChiseledBookshelfItem;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModCreativeTabs;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;


import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Set once in boot before any test runs; the client test reads its renderer table.
     */
    private static ModLoader loader;

    @BeforeAll
    static void boot() {
        loader = ModLoader.load();
    }

    /**
     * Builds an id in the mod's namespace, such as the mod id with path "bread_book" for the bread
     * book item.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(FoodEnchantingTable.MOD_ID, path);
    }

    private static long ours(Registry<?> registry) {
        // Counts only keys whose m_135827_() equals the mod id, so entries from other sources do
        // not change the exact totals asserted below.
        return registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(FoodEnchantingTable.MOD_ID)).count();
    }

    @Test
    void modLoadingRegistersEverythingUnderItsIds() {
        assertEquals(30, ours(BuiltInRegistries.BLOCK));
        assertEquals(46, ours(BuiltInRegistries.f_257033_));
        assertEquals(3, ours(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(24, ours(BuiltInRegistries.MOB_EFFECT));
        assertEquals(2, ours(BuiltInRegistries.MENU));
        assertEquals(2, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        // Forge's loot modifier serializer registry is cast to Registry so the same counting
        // helper applies to it.
        assertEquals(2, ours((Registry<?>) ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));

        assertSame(ForgeRegistries.ITEMS.getValue(id("bread_book")), ModItems.BREAD_BOOK.get());
        // assertInstanceOf returns the value cast to the expected type, so the block item's
        // getBlock can be checked without a second lookup.
        GoldenChiseledBookshelfItem shelfItem = assertInstanceOf(GoldenChiseledBookshelfItem.class,
                ForgeRegistries.ITEMS.getValue(GlitteringContent.GOLDEN_CHISELED_BOOKSHELF_ID));
        assertInstanceOf(GoldenChiseledBookshelfBlock.class, shelfItem.getBlock());
        assertSame(ForgeRegistries.BLOCKS.getValue(GlitteringContent.GOLDEN_CHISELED_BOOKSHELF_ID), shelfItem.getBlock());

        // Each enum constant must resolve in the catalog through its id; passing name() as the
        // message makes a failure report which constant is missing.
        for (EnderFoodEnchantment enchantment : EnderFoodEnchantment.values()) {
            assertTrue(FoodEnchantmentCatalog.get(enchantment.id()).isPresent(), enchantment.name());
        }
        for (CorruptedExpansionFoodEnchantment enchantment : CorruptedExpansionFoodEnchantment.values()) {
            assertTrue(FoodEnchantmentCatalog.get(enchantment.id()).isPresent(), enchantment.name());
        }
    }

    @Test
    void clientSetupRegistersScreensPropertyRendererAndTabContents() {
        assertNotNull(MenuScreens.getConstructor(ModMenus.FOOD_ENCHANTING_MENU.get()));
        assertNotNull(MenuScreens.getConstructor(ModMenus.FOOD_ANVIL_MENU.get()));
        // The first basic enchantment at level 1 yields a book on which the "enchanted" property
        // must read 1.0, while a fresh bread book reads 0.0.
        ItemStack enchantedBook = BreadBookItem.createEnchanted(BasicFoodEnchantment.values()[0], 1);
        assertEquals(1.0F, ItemProperties.getProperty(ModItems.BREAD_BOOK.get(), id("enchanted"))
                .unclampedCall(enchantedBook, null, null, 0));
        assertEquals(0.0F, ItemProperties.getProperty(ModItems.BREAD_BOOK.get(), id("enchanted"))
                .unclampedCall(new ItemStack(ModItems.BREAD_BOOK.get()), null, null, 0));
        assertTrue(loader.renderers().getBlockEntityRenderers()
                .containsKey(GlitteringContent.goldenChiseledBookshelfBlockEntityType()));

        assertTrue(ModCreativeTabs.FOOD_ENCHANTING_TAB.get().getDisplayItems().stream()
                .anyMatch(stack -> stack.m_41720_() == ModItems.FOOD_ENCHANTING_TABLE.get()));
        // The books tab must hold at least one bread book that actually carries a stored food
        // enchantment, not just a plain book.
        assertTrue(ModCreativeTabs.FOOD_ENCHANTMENT_BOOKS_TAB.get().getDisplayItems().stream()
                .anyMatch(stack -> stack.m_41720_() == ModItems.BREAD_BOOK.get() && FoodEnchantmentStorage.hasAny(stack)));
    }

    @Test
    void allMixinsApplyAndAFoodEnchantmentShowsAsEnchanted() {
        // Exactly seven mixins must report as applied.
        assertEquals(7, ModLoader.appliedMixins().size());
        ItemStack bread = new ItemStack(Items.f_42406_);
        assertFalse(bread.m_41790_());
        assertFalse(bread.m_41793_());
        // Before this call plain bread reports false for both checks; storing a single level-1
        // basic enchantment is enough to turn both true.
        FoodEnchantmentStorage.setLevel(bread, BasicFoodEnchantment.values()[0].id(), 1);
        assertTrue(bread.m_41790_());
        assertTrue(bread.m_41793_());
    }
}

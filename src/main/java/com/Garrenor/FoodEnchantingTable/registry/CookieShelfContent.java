/*
 * Registers a dessert bookshelf block and its edible item, and adds the item to the mod's creative
 * tab. The item's food is built once, when the class loads, by merging FoodValues.BREAD_BOOK with
 * Foods.f_38827_ through combine. Combine keeps the summed saturation points of both foods while
 * producing a single nutrition value.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;
import com.Garrenor.FoodEnchantingTable.item.FoodValues;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Dessert bookshelf whose food value combines a bread book and a cookie. */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CookieShelfContent {
    /**
     * This id is shared by the block and the item; the item step finds the block again through it.
     */
    public static final ResourceLocation COOKIE_BOOKSHELF_ID = id("cookie_bookshelf");

    /** Bread Book nutrition plus a cookie's; saturation modifier recalculated. */
    private static final FoodProperties COOKIE_BOOKSHELF_FOOD =
            combine(FoodValues.BREAD_BOOK, Foods.f_38827_);

    private CookieShelfContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // The block copies the properties of Blocks.f_50335_, overrides the sound with
        // SoundType.f_56736_, and is typed DESSERT.
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> helper.register(COOKIE_BOOKSHELF_ID,
                new FoodBookshelfBlock(
                        BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(SoundType.f_56736_),
                        FoodBookshelfType.DESSERT)));
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            Block block = ForgeRegistries.BLOCKS.getValue(COOKIE_BOOKSHELF_ID);
            // The pattern check rejects a missing block or one of the wrong type, and also binds
            // shelf for the item constructor.
            if (!(block instanceof FoodBookshelfBlock shelf)) {
                throw new IllegalStateException("cookie_bookshelf block was not registered before its item");
            }
            helper.register(COOKIE_BOOKSHELF_ID, new FoodBookshelfBlockItem(shelf,
                    new Item.Properties().m_41489_(COOKIE_BOOKSHELF_FOOD)));
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Placement is left to ModCreativeTabs when it manages ordering; otherwise only the mod's
        // own tab gets the item.
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }
        Item item = ForgeRegistries.ITEMS.getValue(COOKIE_BOOKSHELF_ID);
        if (item != null) {
            event.m_246326_(item);
        }
    }

    /** Sums two foods' nutrition and flat saturation (modifier*2*nutrition), then re-derives the modifier. */
    private static FoodProperties combine(FoodProperties first, FoodProperties second) {
        // The floor of 1 keeps the divisor in the next step above zero. If both foods have zero
        // nutrition, nutrition becomes 1 and the modifier is the saturation points divided by 2.
        int nutrition = Math.max(1, first.m_38744_() + second.m_38744_());
        float saturationPoints = saturationPoints(first) + saturationPoints(second);
        // Example: foods with nutrition 6 at modifier 0.5 and nutrition 2 at modifier 0.1 give 6.0
        // + 0.4 = 6.4 points and nutrition 8, so the modifier is 6.4 / 16 = 0.4.
        float saturationModifier = saturationPoints / (nutrition * 2.0F);
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturationModifier).m_38767_();
    }

    private static float saturationPoints(FoodProperties food) {
        // For nutrition 5 and modifier 0.6, this gives 5 × 0.6 × 2 = 6.0 points.
        return food.m_38744_() * food.m_38745_() * 2.0F;
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

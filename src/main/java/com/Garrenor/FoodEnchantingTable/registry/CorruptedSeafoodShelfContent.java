/*
 * Registers two shelves with edible items and lists them in the mod's creative tab. The pufferfish
 * shelf counts as both SEAFOOD and CORRUPTED, and the spider eye shelf counts as CORRUPTED. The
 * BLOCKS lambda creates both blocks. On the ITEMS event, the item lambda fetches them back from
 * the registry and stops loading if either one is absent or of the wrong class. The creative tab
 * listener follows the same skip rules as the other registry classes.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.DualFoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;
import com.Garrenor.FoodEnchantingTable.item.MultiBookshelfBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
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

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CorruptedSeafoodShelfContent {
    public static final ResourceLocation PUFFERFISH_BOOKSHELF_ID = id("pufferfish_bookshelf");
    public static final ResourceLocation SPIDER_EYE_BOOKSHELF_ID = id("spider_eye_bookshelf");

    /**
     * Every effect has chance 1.0, so all three apply on each bite: 1200 ticks (60 seconds) at
     * amplifier 3, then two of 300 ticks (15 seconds) at amplifiers 2 and 0.
     */
    private static final FoodProperties PUFFERFISH_BOOKSHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(12)
        .m_38758_(0.2F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 1200, 3), 1.0F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 300, 2), 1.0F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 0), 1.0F)
        .m_38767_();

    /**
     * The single effect lasts 100 ticks (5 seconds) at amplifier 0 and is always applied.
     */
    private static final FoodProperties SPIDER_EYE_BOOKSHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(12)
        .m_38758_(0.1F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 100, 0), 1.0F)
        .m_38767_();

    private CorruptedSeafoodShelfContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // Reading CorruptedContent.HEAVY_SLIME loads that class's static fields first if they
            // are not loaded yet.
            helper.register(
                PUFFERFISH_BOOKSHELF_ID,
                new DualFoodBookshelfBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(CorruptedContent.HEAVY_SLIME),
                    FoodBookshelfType.SEAFOOD,
                    FoodBookshelfType.CORRUPTED
                )
            );
            // Unlike the pufferfish shelf, this one copies a different vanilla base and overrides
            // the sound type as well.
            helper.register(
                SPIDER_EYE_BOOKSHELF_ID,
                new FoodBookshelfBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60978_(1.0F).m_60918_(SoundType.f_56736_),
                    FoodBookshelfType.CORRUPTED
                )
            );
        });
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            Block pufferBlock = ForgeRegistries.BLOCKS.getValue(PUFFERFISH_BOOKSHELF_ID);
            Block spiderBlock = ForgeRegistries.BLOCKS.getValue(SPIDER_EYE_BOOKSHELF_ID);
            // The pattern binds the dual block class that is passed to MultiBookshelfBlockItem
            // below, and any other block under this id stops loading.
            if (!(pufferBlock instanceof DualFoodBookshelfBlock pufferShelf)) {
                throw new IllegalStateException("pufferfish_bookshelf block was not registered before its item");
            }
            if (!(spiderBlock instanceof FoodBookshelfBlock spiderShelf)) {
                throw new IllegalStateException("spider_eye_bookshelf block was not registered before its item");
            }
            helper.register(
                PUFFERFISH_BOOKSHELF_ID,
                new MultiBookshelfBlockItem(
                    pufferShelf,
                    new Item.Properties().m_41489_(PUFFERFISH_BOOKSHELF_FOOD),
                    FoodCategory.SEAFOOD,
                    FoodBookshelfType.SEAFOOD,
                    FoodBookshelfType.CORRUPTED
                )
            );
            helper.register(
                SPIDER_EYE_BOOKSHELF_ID,
                new FoodBookshelfBlockItem(spiderShelf, new Item.Properties().m_41489_(SPIDER_EYE_BOOKSHELF_FOOD))
            );
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // When ModCreativeTabs orders content itself, this listener adds nothing.
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }
        Item puffer = ForgeRegistries.ITEMS.getValue(PUFFERFISH_BOOKSHELF_ID);
        Item spider = ForgeRegistries.ITEMS.getValue(SPIDER_EYE_BOOKSHELF_ID);
        // The pufferfish item is added before the spider eye item, and each is skipped on its own
        // when its lookup is null.
        if (puffer != null) {
            event.m_246326_(puffer);
        }
        if (spider != null) {
            event.m_246326_(spider);
        }
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

/*
 * Registers the golden chiseled bookshelf block, its item and block entity type, two epic-rarity
 * enchanted foods and three mob effects. It also puts the bookshelf and the two foods into the
 * mod's creative tab. onRegister is invoked per registry, and the item and block entity callbacks
 * fetch the bookshelf block back from the block registry, throwing if it is not there. Each public
 * getter re-reads the Forge registry by ID on every call instead of caching a reference.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.GoldenChiseledBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.effect.GoldenRadianceEffect;
import com.Garrenor.FoodEnchantingTable.effect.GreedCurseEffect;
import com.Garrenor.FoodEnchantingTable.effect.MidasTouchEffect;
import com.Garrenor.FoodEnchantingTable.item.GoldenChiseledBookshelfItem;
import com.Garrenor.FoodEnchantingTable.item.ModularEnchantedFoodItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GlitteringContent {
    public static final ResourceLocation GOLDEN_CHISELED_BOOKSHELF_ID = id("golden_chiseled_bookshelf");
    /**
     * Same path as the block ID; block entity types live in a separate registry, so the shared
     * path does not collide.
     */
    public static final ResourceLocation GOLDEN_CHISELED_BOOKSHELF_BE_ID = id("golden_chiseled_bookshelf");
    public static final ResourceLocation GOLDEN_RADIANCE_EFFECT_ID = id("golden_radiance");
    public static final ResourceLocation GREED_CURSE_EFFECT_ID = id("greed_curse");
    public static final ResourceLocation MIDAS_TOUCH_EFFECT_ID = id("midas_touch");
    public static final ResourceLocation MODULAR_ENCHANTED_GOLDEN_APPLE_ID = id("modular_enchanted_golden_apple");
    public static final ResourceLocation ENCHANTED_GOLDEN_CARROT_ID = id("enchanted_golden_carrot");

    private GlitteringContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // The block starts from a copy of Blocks.f_244299_'s properties, then applies
        // m_60913_(4.0F, 6.0F) and m_60999_() on top.
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> helper.register(
                GOLDEN_CHISELED_BOOKSHELF_ID,
                new GoldenChiseledBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244299_)
                        .m_60913_(4.0F, 6.0F)
                        .m_60999_())
        ));

        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            // Reads the block registry directly rather than through goldenChiseledBookshelf(),
            // with the same instanceof test, so a missing or wrong-class entry aborts item
            // registration.
            Block block = ForgeRegistries.BLOCKS.getValue(GOLDEN_CHISELED_BOOKSHELF_ID);
            if (!(block instanceof GoldenChiseledBookshelfBlock bookshelf)) {
                throw new IllegalStateException("golden_chiseled_bookshelf block was not registered before its item");
            }

            helper.register(
                    GOLDEN_CHISELED_BOOKSHELF_ID,
                    new GoldenChiseledBookshelfItem(bookshelf, new Item.Properties())
            );
            // The apple has no FoodProperties of its own; it takes whatever
            // Items.f_42436_.m_41473_() returns at registration time.
            helper.register(
                    MODULAR_ENCHANTED_GOLDEN_APPLE_ID,
                    new ModularEnchantedFoodItem(new Item.Properties()
                            .m_41489_(Items.f_42436_.m_41473_())
                            .m_41497_(Rarity.EPIC))
            );
            // Unlike the apple, the carrot builds its FoodProperties inline with values 9 and
            // 1.2F; both foods use ModularEnchantedFoodItem with EPIC rarity.
            helper.register(
                    ENCHANTED_GOLDEN_CARROT_ID,
                    new ModularEnchantedFoodItem(new Item.Properties()
                            .m_41489_(new FoodProperties.Builder().m_38760_(9).m_38758_(1.2F).m_38767_())
                            .m_41497_(Rarity.EPIC))
            );
        });

        event.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, helper -> {
            GoldenChiseledBookshelfBlock block = goldenChiseledBookshelf();
            // Guards the block entity type against being bound to no block; a null here means the
            // block stage did not register the bookshelf under its ID.
            if (block == null) {
                throw new IllegalStateException("golden_chiseled_bookshelf block was not registered before its block entity");
            }
            helper.register(
                    GOLDEN_CHISELED_BOOKSHELF_BE_ID,
                    BlockEntityType.Builder.m_155273_(GoldenChiseledBookshelfBlockEntity::new, block).m_58966_(null)
            );
        });

        // The effects are constructed once here and later looked up by the same IDs through
        // goldenRadianceEffect, greedCurseEffect and midasTouchEffect.
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(GOLDEN_RADIANCE_EFFECT_ID, new GoldenRadianceEffect());
            helper.register(GREED_CURSE_EFFECT_ID, new GreedCurseEffect());
            helper.register(MIDAS_TOUCH_EFFECT_ID, new MidasTouchEffect());
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // While ModCreativeTabs.managesContentOrdering() reports true, this method adds nothing.
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }

        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }

        Item bookshelfItem = goldenChiseledBookshelfItem();
        Item enchantedAppleItem = modularEnchantedGoldenAppleItem();
        Item enchantedCarrotItem = enchantedGoldenCarrotItem();
        // Each item is added only when its lookup is non-null, in the order bookshelf, apple,
        // carrot.
        if (bookshelfItem != null) {
            event.m_246326_(bookshelfItem);
        }
        if (enchantedAppleItem != null) {
            event.m_246326_(enchantedAppleItem);
        }
        if (enchantedCarrotItem != null) {
            event.m_246326_(enchantedCarrotItem);
        }
    }

    public static GoldenChiseledBookshelfBlock goldenChiseledBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(GOLDEN_CHISELED_BOOKSHELF_ID);
        // Returns null for an absent entry or a block of any other class, which is the condition
        // the block entity stage checks.
        return block instanceof GoldenChiseledBookshelfBlock bookshelf ? bookshelf : null;
    }

    /**
     * Unlike goldenChiseledBookshelf, this getter does no type check and returns the registry
     * result unchanged.
     */
    public static Item goldenChiseledBookshelfItem() {
        return ForgeRegistries.ITEMS.getValue(GOLDEN_CHISELED_BOOKSHELF_ID);
    }

    /**
     * The registry returns BlockEntityType<?>; erasure leaves the cast unchecked at runtime, and
     * it holds only because this ID was registered with GoldenChiseledBookshelfBlockEntity::new.
     */
    @SuppressWarnings("unchecked")
    public static BlockEntityType<GoldenChiseledBookshelfBlockEntity> goldenChiseledBookshelfBlockEntityType() {
        return (BlockEntityType<GoldenChiseledBookshelfBlockEntity>) ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(GOLDEN_CHISELED_BOOKSHELF_BE_ID);
    }

    public static MobEffect goldenRadianceEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(GOLDEN_RADIANCE_EFFECT_ID);
    }

    public static MobEffect greedCurseEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(GREED_CURSE_EFFECT_ID);
    }

    public static MobEffect midasTouchEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(MIDAS_TOUCH_EFFECT_ID);
    }

    public static Item modularEnchantedGoldenAppleItem() {
        return ForgeRegistries.ITEMS.getValue(MODULAR_ENCHANTED_GOLDEN_APPLE_ID);
    }

    public static Item enchantedGoldenCarrotItem() {
        return ForgeRegistries.ITEMS.getValue(ENCHANTED_GOLDEN_CARROT_ID);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

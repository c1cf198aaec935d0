/*
 * Registers a raw and a cooked fish bookshelf with their food-carrying block items, plus a block
 * entity type for the raw shelf only, and lists both items in the mod's creative tab. onRegister
 * is called once per registry, and each lambda runs only for its own registry key. The item and
 * block entity lambdas read the blocks back through rawFishBookshelf and cookedFishBookshelf, so
 * they depend on the blocks being registered first. The public lookups return whatever the Forge
 * registries hold under these IDs.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.DualFoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.RawFishBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.entity.RawFishBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.item.DualBookshelfBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class FishShelfContent {
    public static final ResourceLocation RAW_FISH_BOOKSHELF_ID = id("raw_fish_bookshelf");
    public static final ResourceLocation COOKED_FISH_BOOKSHELF_ID = id("cooked_fish_bookshelf");
    /**
     * Same path as RAW_FISH_BOOKSHELF_ID, with no clash because block entity types are keyed in
     * their own registry, apart from blocks and items.
     */
    public static final ResourceLocation RAW_FISH_BOOKSHELF_BE_ID = id("raw_fish_bookshelf");

    /**
     * Built once at class load and reused by the raw item; its two builder values (12 and 0.2F)
     * are below the cooked shelf's (16 and 0.45F).
     */
    private static final FoodProperties RAW_FISH_BOOKSHELF_FOOD = new FoodProperties.Builder()
            .m_38760_(12)
            .m_38758_(0.2F)
            .m_38767_();
    private static final FoodProperties COOKED_FISH_BOOKSHELF_FOOD = new FoodProperties.Builder()
            .m_38760_(16)
            .m_38758_(0.45F)
            .m_38767_();

    private FishShelfContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // Both shelves copy the properties of Blocks.f_50335_; the raw one takes its sound
            // from CorruptedContent.HEAVY_SLIME and the cooked one from SoundType.f_56736_.
            helper.register(
                    RAW_FISH_BOOKSHELF_ID,
                    new RawFishBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_)
                            .m_60918_(CorruptedContent.HEAVY_SLIME))
            );
            helper.register(
                    COOKED_FISH_BOOKSHELF_ID,
                    new DualFoodBookshelfBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50335_)
                                    .m_60918_(SoundType.f_56736_),
                            FoodBookshelfType.MEAT,
                            FoodBookshelfType.SEAFOOD
                    )
            );
        });

        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            RawFishBookshelfBlock rawBlock = rawFishBookshelf();
            DualFoodBookshelfBlock cookedBlock = cookedFishBookshelf();
            // A null covers both a missing entry and a block of the wrong class under the ID;
            // throwing here stops registration instead of creating an item bound to no block.
            if (rawBlock == null || cookedBlock == null) {
                throw new IllegalStateException("fish bookshelf blocks were not registered before their items");
            }

            helper.register(
                    RAW_FISH_BOOKSHELF_ID,
                    new DualBookshelfBlockItem(
                            rawBlock,
                            new Item.Properties().m_41489_(RAW_FISH_BOOKSHELF_FOOD),
                            true
                    )
            );
            helper.register(
                    COOKED_FISH_BOOKSHELF_ID,
                    new DualBookshelfBlockItem(
                            cookedBlock,
                            new Item.Properties().m_41489_(COOKED_FISH_BOOKSHELF_FOOD),
                            false
                    )
            );
        });

        event.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, helper -> {
            RawFishBookshelfBlock rawBlock = rawFishBookshelf();
            if (rawBlock == null) {
                throw new IllegalStateException("raw_fish_bookshelf was not registered before its block entity type");
            }
            helper.register(
                    RAW_FISH_BOOKSHELF_BE_ID,
                    BlockEntityType.Builder.m_155273_(RawFishBookshelfBlockEntity::new, rawBlock).m_58966_(null)
            );
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }

        // The event fires for every tab, and only the mod's food enchanting tab receives these
        // items.
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }

        Item rawItem = ForgeRegistries.ITEMS.getValue(RAW_FISH_BOOKSHELF_ID);
        Item cookedItem = ForgeRegistries.ITEMS.getValue(COOKED_FISH_BOOKSHELF_ID);
        // Items go in raw first, then cooked; a null lookup is skipped rather than failing tab
        // building.
        if (rawItem != null) event.m_246326_(rawItem);
        if (cookedItem != null) event.m_246326_(cookedItem);
    }

    public static RawFishBookshelfBlock rawFishBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(RAW_FISH_BOOKSHELF_ID);
        // The pattern match yields null for an absent entry or any block not of this class, so
        // callers must null-check.
        return block instanceof RawFishBookshelfBlock rawBlock ? rawBlock : null;
    }

    public static DualFoodBookshelfBlock cookedFishBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(COOKED_FISH_BOOKSHELF_ID);
        return block instanceof DualFoodBookshelfBlock cookedBlock ? cookedBlock : null;
    }

    /**
     * Returns the wildcard type as stored; a caller that needs a RawFishBookshelfBlockEntity type
     * must cast it.
     */
    public static BlockEntityType<?> rawFishBookshelfBlockEntityType() {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(RAW_FISH_BOOKSHELF_BE_ID);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

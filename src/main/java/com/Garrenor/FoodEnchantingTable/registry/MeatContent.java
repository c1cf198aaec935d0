/*
 * Adds the raw and cooked meat shelves to the Forge registries and to the creative tab. onRegister
 * handles blocks, items, the raw shelf's block entity type and two effects, and each later stage
 * reads the blocks back from the registry, throwing if they are absent. addToCreativeTab puts the
 * two shelf items into the food enchanting tab unless ModCreativeTabs manages ordering. The static
 * getters resolve blocks, the block entity type and effects by ID on each call.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.RawMeatBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.entity.RawMeatBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.effect.HardBoneEffect;
import com.Garrenor.FoodEnchantingTable.effect.ParasiteEffect;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;
import com.Garrenor.FoodEnchantingTable.item.RawMeatBookshelfItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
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

/**
 * Registers the meat content:
 * - raw_meat_bookshelf
 * - cooked_meat_bookshelf
 * - raw_meat_bookshelf block entity
 * - Parasite and Hard Bone effects
 *
 * Only the raw shelf gets a BlockEntity.
 */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MeatContent {
    public static final ResourceLocation RAW_MEAT_BOOKSHELF_ID = id("raw_meat_bookshelf");
    public static final ResourceLocation COOKED_MEAT_BOOKSHELF_ID = id("cooked_meat_bookshelf");
    /**
     * Shares its path with RAW_MEAT_BOOKSHELF_ID; the two never meet because blocks and block
     * entity types are separate registries.
     */
    public static final ResourceLocation RAW_MEAT_BOOKSHELF_BE_ID = id("raw_meat_bookshelf");
    public static final ResourceLocation PARASITE_EFFECT_ID = id("parasite");
    public static final ResourceLocation HARD_BONE_EFFECT_ID = id("hard_bone");

    /**
     * Raw item food uses 15 and 0.2F, against 18 and 0.45F for the cooked item; both objects are
     * built once at class load and reused.
     */
    private static final FoodProperties RAW_MEAT_BOOKSHELF_FOOD = new FoodProperties.Builder()
            .m_38760_(15)
            .m_38758_(0.2F)
            .m_38767_();
    private static final FoodProperties COOKED_MEAT_BOOKSHELF_FOOD = new FoodProperties.Builder()
            .m_38760_(18)
            .m_38758_(0.45F)
            .m_38767_();

    private MeatContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // Both shelves copy Blocks.f_50335_; the raw one takes the
            // CorruptedContent.HEAVY_SLIME sound, matching the raw fish shelf, and the cooked one
            // takes SoundType.f_56736_.
            helper.register(
                    RAW_MEAT_BOOKSHELF_ID,
                    new RawMeatBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_)
                            .m_60918_(CorruptedContent.HEAVY_SLIME))
            );
            helper.register(
                    COOKED_MEAT_BOOKSHELF_ID,
                    new FoodBookshelfBlock(
                            BlockBehaviour.Properties.m_60926_(Blocks.f_50335_)
                                    .m_60918_(SoundType.f_56736_),
                            FoodBookshelfType.MEAT
                    )
            );
        });

        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            RawMeatBookshelfBlock rawBlock = rawMeatBookshelf();
            FoodBookshelfBlock cookedBlock = cookedMeatBookshelf();
            // Either null means the block stage did not leave the expected class under that ID;
            // throwing stops an item from being registered against no block.
            if (rawBlock == null || cookedBlock == null) {
                throw new IllegalStateException("meat bookshelf blocks were not registered before their items");
            }

            // The raw item uses its own RawMeatBookshelfItem class and the cooked one the generic
            // FoodBookshelfBlockItem; each receives its food properties here.
            helper.register(
                    RAW_MEAT_BOOKSHELF_ID,
                    new RawMeatBookshelfItem(rawBlock, new Item.Properties().m_41489_(RAW_MEAT_BOOKSHELF_FOOD))
            );
            helper.register(
                    COOKED_MEAT_BOOKSHELF_ID,
                    new FoodBookshelfBlockItem(cookedBlock, new Item.Properties().m_41489_(COOKED_MEAT_BOOKSHELF_FOOD))
            );
        });

        event.register(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, helper -> {
            RawMeatBookshelfBlock rawBlock = rawMeatBookshelf();
            // Without the raw block the block entity type would have no valid block, so
            // registration is aborted instead.
            if (rawBlock == null) {
                throw new IllegalStateException("raw_meat_bookshelf was not registered before its block entity type");
            }
            helper.register(
                    RAW_MEAT_BOOKSHELF_BE_ID,
                    BlockEntityType.Builder.m_155273_(RawMeatBookshelfBlockEntity::new, rawBlock).m_58966_(null)
            );
        });

        // These effects are later fetched by parasiteEffect and hardBoneEffect using the same IDs.
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(PARASITE_EFFECT_ID, new ParasiteEffect());
            helper.register(HARD_BONE_EFFECT_ID, new HardBoneEffect());
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }

        // The event fires once per tab, and anything but the mod's food enchanting tab is ignored.
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }

        Item rawItem = ForgeRegistries.ITEMS.getValue(RAW_MEAT_BOOKSHELF_ID);
        Item cookedItem = ForgeRegistries.ITEMS.getValue(COOKED_MEAT_BOOKSHELF_ID);
        // An item is added only if it is neither null nor the Items.f_41852_ constant, a stricter
        // test than the null-only checks in the fish and golden content classes.
        if (rawItem != null && rawItem != Items.f_41852_) event.m_246326_(rawItem);
        if (cookedItem != null && cookedItem != Items.f_41852_) event.m_246326_(cookedItem);
    }

    public static RawMeatBookshelfBlock rawMeatBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(RAW_MEAT_BOOKSHELF_ID);
        // Yields null for an absent entry or any block that is not a RawMeatBookshelfBlock, which
        // the item and block entity stages check before use.
        return block instanceof RawMeatBookshelfBlock rawBlock ? rawBlock : null;
    }

    public static FoodBookshelfBlock cookedMeatBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(COOKED_MEAT_BOOKSHELF_ID);
        // Any FoodBookshelfBlock subclass under this ID passes, not only the exact class.
        return block instanceof FoodBookshelfBlock cookedBlock ? cookedBlock : null;
    }

    /**
     * Returned as a wildcard type straight from the registry; callers must cast for a concrete
     * block entity type.
     */
    public static BlockEntityType<?> rawMeatBookshelfBlockEntityType() {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(RAW_MEAT_BOOKSHELF_BE_ID);
    }

    public static MobEffect parasiteEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(PARASITE_EFFECT_ID);
    }

    public static MobEffect hardBoneEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(HARD_BONE_EFFECT_ID);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

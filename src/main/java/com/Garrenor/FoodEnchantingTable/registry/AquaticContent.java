/*
 * Registers, on the mod event bus, two edible bookshelf blocks with their items and three mob
 * effects, and adds the two items to the mod's creative tab. Blocks are registered first. The item
 * step then looks them up again in the block registry by the same ids and throws if either is
 * missing. The static accessors return registry lookups by id, so they only find entries after
 * registration has run.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.effect.SwiftSwimEffect;
import com.Garrenor.FoodEnchantingTable.effect.UnderwaterStrengthEffect;
import com.Garrenor.FoodEnchantingTable.effect.UnderwaterWorkEffect;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Aquatic and vegetable content: two bookshelves and three status effects. */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class AquaticContent {
    /**
     * Each bookshelf id names both its block and its item.
     */
    public static final ResourceLocation DRIED_KELP_BOOKSHELF_ID = id("dried_kelp_bookshelf");
    public static final ResourceLocation BEETROOT_BOOKSHELF_ID = id("beetroot_bookshelf");

    public static final ResourceLocation SWIFT_SWIM_EFFECT_ID = id("swift_swim");
    public static final ResourceLocation UNDERWATER_WORK_EFFECT_ID = id("underwater_work");
    public static final ResourceLocation UNDERWATER_STRENGTH_EFFECT_ID = id("underwater_strength");

    /**
     * Both shelves use m_38760_(9) and differ only in the m_38758_ value: 0.4F here, 0.6F for
     * beetroot.
     */
    private static final FoodProperties DRIED_KELP_BOOKSHELF_FOOD =
            new FoodProperties.Builder()
                    .m_38760_(9).m_38758_(0.4F).m_38767_();
    private static final FoodProperties BEETROOT_BOOKSHELF_FOOD =
            new FoodProperties.Builder()
                    .m_38760_(9).m_38758_(0.6F).m_38767_();

    private AquaticContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // The dried kelp shelf copies the properties of Blocks.f_50577_ and is typed SEAFOOD.
            // The beetroot shelf below copies Blocks.f_50133_ and is typed VEGETABLE.
            helper.register(DRIED_KELP_BOOKSHELF_ID, new FoodBookshelfBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50577_), FoodBookshelfType.SEAFOOD));
            helper.register(BEETROOT_BOOKSHELF_ID, new FoodBookshelfBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50133_), FoodBookshelfType.VEGETABLE));
        });
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            // Forge fires block registration before item registration, so the blocks are looked up
            // here rather than kept in fields.
            FoodBookshelfBlock kelp = driedKelpBookshelf();
            FoodBookshelfBlock beetroot = beetrootBookshelf();
            // A missing entry, or one that is not a FoodBookshelfBlock, stops loading with an
            // exception instead of creating an item with no block.
            if (kelp == null || beetroot == null) {
                throw new IllegalStateException("Aquatic/vegetable bookshelf blocks were not registered before their items");
            }
            helper.register(DRIED_KELP_BOOKSHELF_ID, new FoodBookshelfBlockItem(kelp,
                    new Item.Properties().m_41489_(DRIED_KELP_BOOKSHELF_FOOD)));
            helper.register(BEETROOT_BOOKSHELF_ID, new FoodBookshelfBlockItem(beetroot,
                    new Item.Properties().m_41489_(BEETROOT_BOOKSHELF_FOOD)));
        });
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(SWIFT_SWIM_EFFECT_ID, new SwiftSwimEffect());
            helper.register(UNDERWATER_WORK_EFFECT_ID, new UnderwaterWorkEffect());
            helper.register(UNDERWATER_STRENGTH_EFFECT_ID, new UnderwaterStrengthEffect());
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // When ModCreativeTabs manages ordering, this handler adds nothing and leaves placement to
        // that class.
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }
        // Events for any other tab are ignored.
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }
        Item kelp = ForgeRegistries.ITEMS.getValue(DRIED_KELP_BOOKSHELF_ID);
        Item beetroot = ForgeRegistries.ITEMS.getValue(BEETROOT_BOOKSHELF_ID);
        // Each item is added on its own null check, independent of the other.
        if (kelp != null) {
            event.m_246326_(kelp);
        }
        if (beetroot != null) {
            event.m_246326_(beetroot);
        }
    }

    public static FoodBookshelfBlock driedKelpBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(DRIED_KELP_BOOKSHELF_ID);
        // Returns null when the id is unregistered or maps to another block type; the item step
        // above checks for this.
        return block instanceof FoodBookshelfBlock shelf ? shelf : null;
    }

    public static FoodBookshelfBlock beetrootBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(BEETROOT_BOOKSHELF_ID);
        return block instanceof FoodBookshelfBlock shelf ? shelf : null;
    }

    /**
     * The effect accessors return the registry result as is, with no type or null check.
     */
    public static MobEffect swiftSwimEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(SWIFT_SWIM_EFFECT_ID);
    }

    public static MobEffect underwaterWorkEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(UNDERWATER_WORK_EFFECT_ID);
    }

    public static MobEffect underwaterStrengthEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(UNDERWATER_STRENGTH_EFFECT_ID);
    }

    /**
     * Every id here uses the foodenchantingtable namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

/*
 * Registers four potato and chorus shelves and four ender mob effects, and adds every
 * EnderFoodEnchantment value to FoodEnchantmentCatalog once per run. On each RegisterEvent, the
 * synchronized, flag-guarded method fills the catalog first. Then the BLOCKS lambda creates the
 * shelves, and the ITEMS lambda looks them up again and wraps three of them in edible items. The
 * MOB_EFFECTS lambda adds the effects. The creative tab listener also triggers the catalog fill
 * before it decides whether to list anything. The getters resolve shelves and effects from the
 * Forge registries by the public ids.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.DualFoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.effect.EnderBodyEffect;
import com.Garrenor.FoodEnchantingTable.effect.EnderVirusEffect;
import com.Garrenor.FoodEnchantingTable.effect.EnderWingsEffect;
import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;
import com.Garrenor.FoodEnchantingTable.item.MultiBookshelfBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class EnderExpansionContent {
    public static final ResourceLocation POISONOUS_POTATO_BOOKSHELF_ID = id("poisonous_potato_bookshelf");
    public static final ResourceLocation BAKED_POTATO_BOOKSHELF_ID = id("baked_potato_bookshelf");
    public static final ResourceLocation COOKING_POTATO_BOOKSHELF_ID = id("cooking_potato_bookshelf");
    public static final ResourceLocation CHORUS_FRUIT_BOOKSHELF_ID = id("chorus_fruit_bookshelf");
    public static final ResourceLocation ENDER_BODY_EFFECT_ID = id("ender_body");
    public static final ResourceLocation ENDER_VIRUS_I_EFFECT_ID = id("ender_virus_i");
    public static final ResourceLocation ENDER_VIRUS_II_EFFECT_ID = id("ender_virus_ii");
    public static final ResourceLocation ENDER_WINGS_EFFECT_ID = id("ender_wings");

    /**
     * It is written only inside the synchronized ensureEnchantmentsRegistered, after the loop has
     * finished.
     */
    private static boolean enchantmentsRegistered;

    /**
     * The effect has a 0.6 chance: 100 ticks (5 seconds) at amplifier 0 on about three bites in
     * five.
     */
    private static final FoodProperties POISONOUS_POTATO_SHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(12)
        .m_38758_(0.15F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.6F)
        .m_38767_();

    /**
     * This shelf carries no effects, unlike the poisonous potato shelf.
     */
    private static final FoodProperties BAKED_POTATO_SHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(15)
        .m_38758_(0.6F)
        .m_38767_();

    private static final FoodProperties CHORUS_FRUIT_SHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(12)
        .m_38758_(0.3F)
        .m_38767_();

    private EnderExpansionContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // This runs before any registry key check, so any RegisterEvent can be the one that fills
        // the catalog, and later ones return at the flag.
        ensureEnchantmentsRegistered();
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> {
            // The three potato shelves each get their own Properties from potatoLikeProperties,
            // all copied from the same base when the BLOCKS event runs.
            helper.register(
                POISONOUS_POTATO_BOOKSHELF_ID,
                new FoodBookshelfBlock(potatoLikeProperties(), FoodBookshelfType.CORRUPTED)
            );
            helper.register(
                BAKED_POTATO_BOOKSHELF_ID,
                new FoodBookshelfBlock(potatoLikeProperties(), FoodBookshelfType.VEGETABLE)
            );
            helper.register(
                COOKING_POTATO_BOOKSHELF_ID,
                new FoodBookshelfBlock(potatoLikeProperties(), FoodBookshelfType.VEGETABLE)
            );
            // The chorus shelf copies Blocks.f_50491_ with no overrides and counts as both FRUIT
            // and ENDER.
            helper.register(
                CHORUS_FRUIT_BOOKSHELF_ID,
                new DualFoodBookshelfBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50491_),
                    FoodBookshelfType.FRUIT,
                    FoodBookshelfType.ENDER
                )
            );
        });
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            // No item is built for the cooking potato shelf. It is registered as a block only, and
            // in this class only cookingPotatoBookshelf() reads it.
            FoodBookshelfBlock poisonous = foodShelf(POISONOUS_POTATO_BOOKSHELF_ID);
            FoodBookshelfBlock baked = foodShelf(BAKED_POTATO_BOOKSHELF_ID);
            Block chorusBlock = ForgeRegistries.BLOCKS.getValue(CHORUS_FRUIT_BOOKSHELF_ID);
            // A null from foodShelf means the id is unregistered or holds another block class. The
            // chorus block must be of the dual class.
            if (poisonous == null || baked == null || !(chorusBlock instanceof DualFoodBookshelfBlock chorus)) {
                throw new IllegalStateException("End expansion bookshelf blocks were not registered before their items");
            }
            helper.register(
                POISONOUS_POTATO_BOOKSHELF_ID,
                new FoodBookshelfBlockItem(poisonous, new Item.Properties().m_41489_(POISONOUS_POTATO_SHELF_FOOD))
            );
            helper.register(
                BAKED_POTATO_BOOKSHELF_ID,
                new FoodBookshelfBlockItem(baked, new Item.Properties().m_41489_(BAKED_POTATO_SHELF_FOOD))
            );
            // Like the pufferfish item, the chorus item pairs one FoodCategory with both shelf
            // types its block was given.
            helper.register(
                CHORUS_FRUIT_BOOKSHELF_ID,
                new MultiBookshelfBlockItem(
                    chorus,
                    new Item.Properties().m_41489_(CHORUS_FRUIT_SHELF_FOOD),
                    FoodCategory.FRUIT,
                    FoodBookshelfType.FRUIT,
                    FoodBookshelfType.ENDER
                )
            );
        });
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(ENDER_BODY_EFFECT_ID, new EnderBodyEffect());
            // Both virus levels use the same effect class, and only the int argument and the
            // registry id differ, so they are two separate MobEffect entries.
            helper.register(ENDER_VIRUS_I_EFFECT_ID, new EnderVirusEffect(0x5A287A));
            helper.register(ENDER_VIRUS_II_EFFECT_ID, new EnderVirusEffect(0x3C1B58));
            helper.register(ENDER_WINGS_EFFECT_ID, new EnderWingsEffect());
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // This is called before the early returns, so the catalog is filled on every tab-build
        // event, even when ModCreativeTabs orders content or the tab is a different one.
        ensureEnchantmentsRegistered();
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }
        // The items are listed in this order, and the cooking potato shelf, which has no item, is
        // not listed.
        accept(event, POISONOUS_POTATO_BOOKSHELF_ID);
        accept(event, BAKED_POTATO_BOOKSHELF_ID);
        accept(event, CHORUS_FRUIT_BOOKSHELF_ID);
    }

    /**
     * The first call that completes fills the catalog, and later calls return at once. If
     * FoodEnchantmentCatalog.register throws partway, the flag stays false. A later call then
     * restarts from the first value and registers the already added values again.
     */
    public static synchronized void ensureEnchantmentsRegistered() {
        if (enchantmentsRegistered) {
            return;
        }
        for (EnderFoodEnchantment enchantment : EnderFoodEnchantment.values()) {
            FoodEnchantmentCatalog.register(enchantment);
        }
        enchantmentsRegistered = true;
    }

    public static FoodBookshelfBlock poisonousPotatoBookshelf() {
        return foodShelf(POISONOUS_POTATO_BOOKSHELF_ID);
    }

    public static FoodBookshelfBlock bakedPotatoBookshelf() {
        return foodShelf(BAKED_POTATO_BOOKSHELF_ID);
    }

    public static FoodBookshelfBlock cookingPotatoBookshelf() {
        return foodShelf(COOKING_POTATO_BOOKSHELF_ID);
    }

    public static MobEffect enderBodyEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ENDER_BODY_EFFECT_ID);
    }

    public static MobEffect enderVirusIEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ENDER_VIRUS_I_EFFECT_ID);
    }

    public static MobEffect enderVirusIIEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ENDER_VIRUS_II_EFFECT_ID);
    }

    public static MobEffect enderWingsEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ENDER_WINGS_EFFECT_ID);
    }

    /**
     * Used by both the item lambda and the public getters. It returns null when the id is
     * unregistered or maps to a block that is not a FoodBookshelfBlock.
     */
    private static FoodBookshelfBlock foodShelf(ResourceLocation id) {
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        return block instanceof FoodBookshelfBlock shelf ? shelf : null;
    }

    /**
     * Each call returns a new Properties. ModBlocks.POTATO_BOOKSHELF is copied only when
     * isPresent() reports true. If the check or get() throws any RuntimeException, the catch
     * swallows it and control falls through to the vanilla copy.
     */
    private static BlockBehaviour.Properties potatoLikeProperties() {
        try {
            if (ModBlocks.POTATO_BOOKSHELF.isPresent()) {
                return BlockBehaviour.Properties.m_60926_(ModBlocks.POTATO_BOOKSHELF.get());
            }
        } catch (RuntimeException ignored) {
        }
        // Fall back to vanilla bookshelf properties when the potato bookshelf is unavailable
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50335_);
    }

    private static void accept(BuildCreativeModeTabContentsEvent event, ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // Besides null, this also skips Items.f_41852_, so neither of those lookup results reaches
        // the tab.
        if (item != null && item != Items.f_41852_) {
            event.m_246326_(item);
        }
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

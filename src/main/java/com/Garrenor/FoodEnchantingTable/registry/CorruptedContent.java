/*
 * Registers the rotten flesh bookshelf block with its edible item and three custom mob effects,
 * then adds that item to the mod's creative tab. onRegister runs once for each registry's
 * RegisterEvent, and each event.register lambda fires only for its own registry key. The item
 * lambda reads the block back out of the BLOCKS registry, so it depends on blocks being registered
 * before items. The static getters look entries up in the Forge registries by the shared ids, and
 * other shelf registrations reuse HEAVY_SLIME.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.effect.ArthropodBreathEffect;
import com.Garrenor.FoodEnchantingTable.effect.BloodthirstEffect;
import com.Garrenor.FoodEnchantingTable.effect.UndeadBreathEffect;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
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
public final class CorruptedContent {
    public static final ResourceLocation ROTTEN_FLESH_BOOKSHELF_ID = id("rotten_flesh_bookshelf");
    public static final ResourceLocation UNDEAD_BREATH_EFFECT_ID = id("undead_breath");
    public static final ResourceLocation ARTHROPOD_BREATH_EFFECT_ID = id("arthropod_breath");
    public static final ResourceLocation BLOODTHIRST_EFFECT_ID = id("bloodthirst");

    /**
     * Volume is 1.15 and pitch 0.58, then the five sound events follow in SoundType's break, step,
     * place, hit, fall order. It is public because CorruptedSeafoodShelfContent builds the
     * pufferfish shelf with it too.
     */
    public static final SoundType HEAVY_SLIME = new SoundType(
        1.15F,
        0.58F,
        SoundEvents.f_12389_,
        SoundEvents.f_12393_,
        SoundEvents.f_12392_,
        SoundEvents.f_12391_,
        SoundEvents.f_12390_
    );

    /**
     * The effect supplier builds a fresh MobEffectInstance for each bite: 600 ticks is 30 seconds
     * at amplifier 0, applied with a 0.8 chance, so on about four bites in five.
     */
    private static final FoodProperties ROTTEN_FLESH_BOOKSHELF_FOOD = new FoodProperties.Builder()
        .m_38760_(15)
        .m_38758_(0.1F)
        .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8F)
        .m_38767_();

    private CorruptedContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        // The block copies every property of Blocks.f_50335_ and only swaps in the heavy slime
        // sound.
        event.register(ForgeRegistries.Keys.BLOCKS, helper -> helper.register(
            ROTTEN_FLESH_BOOKSHELF_ID,
            new FoodBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(HEAVY_SLIME), FoodBookshelfType.CORRUPTED)
        ));
        event.register(ForgeRegistries.Keys.ITEMS, helper -> {
            FoodBookshelfBlock block = rottenFleshBookshelf();
            // Loading stops here if the id is unregistered or holds a block of another class,
            // instead of building an item around null.
            if (block == null) {
                throw new IllegalStateException("rotten_flesh_bookshelf block was not registered before its item");
            }
            helper.register(
                ROTTEN_FLESH_BOOKSHELF_ID,
                new FoodBookshelfBlockItem(block, new Item.Properties().m_41489_(ROTTEN_FLESH_BOOKSHELF_FOOD))
            );
        });
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(UNDEAD_BREATH_EFFECT_ID, new UndeadBreathEffect());
            helper.register(ARTHROPOD_BREATH_EFFECT_ID, new ArthropodBreathEffect());
            helper.register(BLOODTHIRST_EFFECT_ID, new BloodthirstEffect());
        });
    }

    @SubscribeEvent
    public static void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // When ModCreativeTabs orders content itself, this listener adds nothing and leaves the
        // tab contents to that class.
        if (ModCreativeTabs.managesContentOrdering()) {
            return;
        }
        if (!event.getTabKey().equals(ModCreativeTabs.FOOD_ENCHANTING_TAB.getKey())) {
            return;
        }
        // The item is added only when the lookup returns a non-null item.
        Item item = ForgeRegistries.ITEMS.getValue(ROTTEN_FLESH_BOOKSHELF_ID);
        if (item != null) {
            event.m_246326_(item);
        }
    }

    /**
     * Returns null both before registration and when the id holds a block that is not a
     * FoodBookshelfBlock.
     */
    public static FoodBookshelfBlock rottenFleshBookshelf() {
        Block block = ForgeRegistries.BLOCKS.getValue(ROTTEN_FLESH_BOOKSHELF_ID);
        return block instanceof FoodBookshelfBlock shelf ? shelf : null;
    }

    /**
     * Each effect getter returns whatever MOB_EFFECTS holds under its id, so these should be
     * called only after registration has run.
     */
    public static MobEffect undeadBreathEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(UNDEAD_BREATH_EFFECT_ID);
    }

    public static MobEffect arthropodBreathEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(ARTHROPOD_BREATH_EFFECT_ID);
    }

    public static MobEffect bloodthirstEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(BLOODTHIRST_EFFECT_ID);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

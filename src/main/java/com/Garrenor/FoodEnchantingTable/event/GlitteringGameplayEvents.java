/*
 * Applies two gold-themed effects on the server. While a player has the greed curse effect, each
 * end-of-tick pass swaps food held in either hand for a stack of another item with the same count,
 * unless the food carries the Purification enchantment. While a player has the Midas touch effect,
 * breaking a block in the midas_stones tag can, by a level-based chance, be replaced with a
 * hand-run break that drops gold instead.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GlitteringGameplayEvents {
    private static final TagKey<Block> MIDAS_STONES = TagKey.m_203882_(
            Registries.f_256747_,
            new ResourceLocation("foodenchantingtable", "midas_stones")
    );

    /**
     * The chance for each effect level is found at index level - 1, so level 1 is 6 percent and
     * level 5 is 30 percent.
     */
    private static final float[] MIDAS_CHANCE = {0.06F, 0.11F, 0.16F, 0.22F, 0.30F};

    private GlitteringGameplayEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        // The effect getter can return null, so it is checked before asking whether the player has
        // the effect.
        if (GlitteringContent.greedCurseEffect() == null || !player.m_21023_(GlitteringContent.greedCurseEffect())) {
            return;
        }

        convertHeldFood(player, InteractionHand.MAIN_HAND);
        convertHeldFood(player, InteractionHand.OFF_HAND);
    }

    private static void convertHeldFood(ServerPlayer player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_() || held.getFoodProperties(player) == null) {
            return;
        }
        if (FoodEnchantmentStorage.getEffectiveLevel(held, DessertFoodEnchantment.PURIFICATION.id()) > 0) {
            return;
        }

        // The count is kept, so a stack of 16 food becomes 16 of the replacement item.
        ItemStack replacement = new ItemStack(Items.f_42587_, held.m_41613_());
        player.m_21008_(hand, replacement);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.35F, 1.65F);
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (player.m_150110_().f_35937_ || GlitteringContent.midasTouchEffect() == null) {
            return;
        }

        MobEffectInstance effect = player.m_21124_(GlitteringContent.midasTouchEffect());
        BlockState state = event.getState();
        if (effect == null || !state.m_204336_(MIDAS_STONES) || !player.m_36298_(state)) {
            return;
        }

        // The level is the effect amplifier plus 1, held within 1..5 so it always indexes
        // MIDAS_CHANCE. For example, amplifier 2 gives level 3 and a 0.16 chance.
        int enchantmentLevel = Mth.m_14045_(effect.m_19564_() + 1, 1, 5);
        if (level.f_46441_.m_188501_() >= MIDAS_CHANCE[enchantmentLevel - 1]) {
            return;
        }

        BlockPos pos = event.getPos();
        ItemStack tool = player.m_21205_();

        // The normal break is canceled and redone by hand below, so this branch decides what
        // drops. If the removal fails, the block stays and nothing is dropped.
        event.setCanceled(true);
        state.m_60734_().m_5707_(level, pos, state, player);

        if (!level.m_7471_(pos, false)) {
            return;
        }

        state.m_60734_().m_6786_(level, pos, state);
        tool.m_41686_(level, state, pos, player);
        // 2001: block break particles and sound
        level.m_5898_(player, 2001, pos, Block.m_49956_(state));

        // At level 3 the ingot chance is 0.15 + 3 * 0.08 = 0.39. Otherwise the stack holds the
        // same item cursed food turns into, with a count of 1 plus a roll bounded by level + 1.
        boolean ingot = level.f_46441_.m_188501_() < (0.15F + enchantmentLevel * 0.08F);
        ItemStack gold = ingot
                ? new ItemStack(Items.f_42417_)
                : new ItemStack(Items.f_42587_, 1 + level.f_46441_.m_188503_(enchantmentLevel + 1));

        Block.m_49840_(level, pos, gold);
    }
}

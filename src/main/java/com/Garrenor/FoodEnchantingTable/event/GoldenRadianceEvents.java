/*
 * Keeps per-piglin state in the piglin's persistent data under the keys below, shared by three
 * handlers. The player tick of a radiance holder scans nearby piglins, marks those in range as
 * friends for a few ticks, calms them and starts a timed trade. The piglin's own tick keeps it
 * calm and completes or drops the trade. The target-change handler vetoes targeting a protected
 * player. A trade runs until TRADE_AT, and then COOLDOWN_UNTIL blocks the next one.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Piglins within perception range of a player with the golden radiance effect stay peaceful
 * toward that player and periodically barter with them, throwing the loot toward the player.
 */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GoldenRadianceEvents {

    /**
     * Holds the game time at which the pending trade completes. A value of 0 or less means no
     * trade is pending.
     */
    private static final String TRADE_AT = "foodenchantingtable:radiance_trade_at";
    /**
     * Holds the game time before which no new trade may start with this piglin.
     */
    private static final String COOLDOWN_UNTIL = "foodenchantingtable:radiance_cooldown_until";
    /**
     * Marks offhand gold that processPiglin placed, so that only that item is taken back.
     */
    private static final String FAKE_GOLD = "foodenchantingtable:radiance_fake_gold";
    private static final String TARGET_PLAYER = "foodenchantingtable:radiance_target_player";
    /**
     * Holds the id of the last radiance holder in range. It counts only until FRIEND_UNTIL.
     */
    private static final String FRIEND_PLAYER = "foodenchantingtable:radiance_friend_player";
    private static final String FRIEND_UNTIL = "foodenchantingtable:radiance_friend_until";

    /**
     * With these values, a trade started at time 1000 completes at 1060, and the next trade can
     * start at 1140.
     */
    private static final int ADMIRE_TICKS = 60;
    private static final int REPEAT_COOLDOWN_TICKS = 80;

    private GoldenRadianceEvents() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (GlitteringContent.goldenRadianceEffect() == null
                || !player.m_21023_(GlitteringContent.goldenRadianceEffect())) {
            return;
        }

        ServerLevel level = player.m_284548_();
        long now = level.m_46467_();
        // The 48-block box only narrows the entity query. The real range test below uses each
        // piglin's own attribute.
        AABB search = player.m_20191_().m_82400_(48.0D);
        List<Piglin> piglins = level.m_6443_(Piglin.class, search, LivingEntity::m_6084_);

        for (Piglin piglin : piglins) {
            // The attribute value is kept at least 1, and squared distance is compared to the
            // squared radius. A value of 16 therefore admits piglins within 16 blocks.
            double radius = Math.max(1.0D, piglin.m_21133_(Attributes.f_22277_));
            if (piglin.m_20280_(player) > radius * radius) {
                continue;
            }

            piglin.getPersistentData().m_128362_(FRIEND_PLAYER, player.m_20148_());
            // Friendship lasts 5 ticks past the last scan. It is renewed each tick while the
            // piglin is in range and lapses soon after the player leaves or loses the effect.
            piglin.getPersistentData().m_128356_(FRIEND_UNTIL, now + 5L);
            suppressHostility(piglin, player);
            processPiglin(level, player, piglin, now);
        }
    }

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof Piglin piglin)) {
            return;
        }
        if (!(event.getNewTarget() instanceof ServerPlayer player)) {
            return;
        }
        // Only the range check is used here, not the friend mark, so a radiance holder in range is
        // protected even before a scan has reached this piglin.
        if (!isProtectedByRadiance(piglin, player)) {
            return;
        }

        event.setCanceled(true);
        suppressHostility(piglin, player);
    }

    @SubscribeEvent
    public static void onPiglinTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Piglin piglin)) {
            return;
        }
        if (!(piglin.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // The lookup is by stored id. A player who cannot be found yields null and is skipped.
        ServerPlayer radianceFriend = piglin.getPersistentData().m_128403_(FRIEND_PLAYER)
                ? level.m_7654_().m_6846_().m_11259_(piglin.getPersistentData().m_128342_(FRIEND_PLAYER))
                : null;
        if (radianceFriend != null && isRadianceFriend(piglin, radianceFriend)) {
            suppressHostility(piglin, radianceFriend);
        }

        long tradeAt = piglin.getPersistentData().m_128454_(TRADE_AT);
        // This runs before the trade check, so a piglin targeting a protected player is calmed
        // even when no trade is pending.
        if (piglin.m_5448_() instanceof ServerPlayer targetPlayer && isProtectedByRadiance(piglin, targetPlayer)) {
            suppressHostility(piglin, targetPlayer);
        }
        if (tradeAt <= 0L) {
            return;
        }

        ServerPlayer player = piglin.getPersistentData().m_128403_(TARGET_PLAYER)
                ? level.m_7654_().m_6846_().m_11259_(piglin.getPersistentData().m_128342_(TARGET_PLAYER))
                : null;

        // A trade whose player is gone or fails the m_6084_ check is dropped, and any placed gold
        // is taken back. No cooldown is set in that case.
        if (player == null || !player.m_6084_()) {
            clearInterruptedTrade(piglin);
            return;
        }

        suppressHostility(piglin, player);
        piglin.m_21563_().m_24960_(player, 30.0F, 30.0F);

        // Completion is checked from the piglin's side, so a trade still finishes after the
        // player's effect ends and their tick handler stops.
        if (level.m_46467_() >= tradeAt) {
            completeTrade(level, player, piglin, level.m_46467_());
        }
    }

    private static void processPiglin(ServerLevel level, ServerPlayer player, Piglin piglin, long now) {
        long tradeAt = piglin.getPersistentData().m_128454_(TRADE_AT);
        // A pending trade is never restarted. The piglin is only kept calm and facing the player.
        if (tradeAt > 0L) {
            suppressHostility(piglin, player);
            piglin.m_21563_().m_24960_(player, 30.0F, 30.0F);
            return;
        }
        if (now < piglin.getPersistentData().m_128454_(COOLDOWN_UNTIL)) {
            return;
        }

        piglin.getPersistentData().m_128356_(TRADE_AT, now + ADMIRE_TICKS);
        piglin.getPersistentData().m_128362_(TARGET_PLAYER, player.m_20148_());

        // Gold is added only to an empty offhand, and FAKE_GOLD records that it was placed here.
        if (piglin.m_21206_().m_41619_()) {
            piglin.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42417_));
            piglin.getPersistentData().m_128379_(FAKE_GOLD, true);
        }

        suppressHostility(piglin, player);
        level.m_5594_(null, piglin.m_20183_(), SoundEvents.f_12238_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    private static void completeTrade(ServerLevel level, ServerPlayer player, Piglin piglin, long now) {
        LootTable lootTable = level.m_7654_().m_278653_().m_278676_(BuiltInLootTables.f_78738_);
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81455_, piglin)
                .m_287235_(LootContextParamSets.f_81417_);

        for (ItemStack stack : lootTable.m_287195_(params)) {
            Vec3 spawnAt = piglin.m_20182_().m_82520_(0.0D, 1.0D, 0.0D);
            // Each drop starts one block above the piglin. It moves toward a point 0.8 above the
            // player, scaled to 0.28, with a fixed vertical speed of 0.18.
            Vec3 toward = player.m_20182_().m_82520_(0.0D, 0.8D, 0.0D).m_82546_(spawnAt).m_82541_().m_82490_(0.28D);
            ItemEntity drop = new ItemEntity(level, spawnAt.f_82479_, spawnAt.f_82480_, spawnAt.f_82481_, stack.m_41777_());
            drop.m_20334_(toward.f_82479_, 0.18D, toward.f_82481_);
            drop.m_32060_();
            level.m_7967_(drop);
        }

        // The offhand is emptied only if it still holds that item, so a different item now in the
        // offhand is left in place.
        if (piglin.getPersistentData().m_128471_(FAKE_GOLD)
                && piglin.m_21206_().m_150930_(Items.f_42417_)) {
            piglin.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }

        piglin.getPersistentData().m_128473_(FAKE_GOLD);
        piglin.getPersistentData().m_128473_(TRADE_AT);
        piglin.getPersistentData().m_128473_(TARGET_PLAYER);
        // The cooldown is set only on completion, so an interrupted trade can start again at once.
        piglin.getPersistentData().m_128356_(COOLDOWN_UNTIL, now + REPEAT_COOLDOWN_TICKS);

        level.m_5594_(null, piglin.m_20183_(), SoundEvents.f_12241_, SoundSource.HOSTILE, 0.9F, 1.15F);
    }

    private static void clearInterruptedTrade(Piglin piglin) {
        if (piglin.getPersistentData().m_128471_(FAKE_GOLD)
                && piglin.m_21206_().m_150930_(Items.f_42417_)) {
            piglin.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        piglin.getPersistentData().m_128473_(FAKE_GOLD);
        piglin.getPersistentData().m_128473_(TRADE_AT);
        piglin.getPersistentData().m_128473_(TARGET_PLAYER);
    }

    /**
     * This check needs a matching stored id, an unexpired FRIEND_UNTIL and the effect still on the
     * player. Distance is not checked here.
     */
    private static boolean isRadianceFriend(Piglin piglin, ServerPlayer player) {
        return piglin.getPersistentData().m_128403_(FRIEND_PLAYER)
                && piglin.getPersistentData().m_128342_(FRIEND_PLAYER).equals(player.m_20148_())
                && piglin.getPersistentData().m_128454_(FRIEND_UNTIL) >= piglin.m_9236_().m_46467_()
                && GlitteringContent.goldenRadianceEffect() != null
                && player.m_21023_(GlitteringContent.goldenRadianceEffect());
    }

    /**
     * This check needs the effect and the same squared-distance test as the player tick. It does
     * not use the friend mark.
     */
    private static boolean isProtectedByRadiance(Piglin piglin, ServerPlayer player) {
        if (GlitteringContent.goldenRadianceEffect() == null
                || !player.m_21023_(GlitteringContent.goldenRadianceEffect())) {
            return false;
        }
        double radius = Math.max(1.0D, piglin.m_21133_(Attributes.f_22277_));
        return piglin.m_20280_(player) <= radius * radius;
    }

    private static void suppressHostility(Piglin piglin, ServerPlayer player) {
        // The target is dropped only when it is this player, so a piglin aiming at something else
        // keeps that target. The memory erasures and the navigation call run every time.
        if (piglin.m_5448_() == player) {
            piglin.m_6710_(null);
        }
        piglin.m_6274_().m_21936_(MemoryModuleType.f_26372_);
        piglin.m_6274_().m_21936_(MemoryModuleType.f_26334_);
        piglin.m_6274_().m_21936_(MemoryModuleType.f_26383_);
        piglin.m_21573_().m_26573_();
    }

}

/*
 * Tracks a per-player syrup wings state as two boolean entries, ACTIVE and FLIGHT_STARTED, in the
 * player's persistent data, and tells the client through ModNetwork.syncSyrupWings after each
 * change. Finishing a food whose SYRUP_WINGS effective level is above zero turns ACTIVE on. While
 * it is on, tryStartFlight and the end-of-tick handler call m_36320_ as long as the blocking
 * checks all fail. The state ends through clear, either on a tick where flight had started and
 * m_20096_ is true, or on any positive damage. Login resends both stored flags so the client
 * matches the saved state.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SyrupWingsEvents {
    /**
     * ACTIVE gates the flight-start, tick and damage logic; FLIGHT_STARTED records that flight has
     * begun since the wings were granted.
     */
    private static final String ACTIVE = "foodenchantingtable:syrup_wings_active";
    private static final String FLIGHT_STARTED = "foodenchantingtable:syrup_wings_flight_started";

    private SyrupWingsEvents() {
    }

    public static boolean isActive(Player player) {
        return player.getPersistentData().m_128471_(ACTIVE);
    }

    /**
     * Does nothing, and sends nothing to the client, unless ACTIVE is set and all five player
     * checks are false.
     */
    public static void tryStartFlight(ServerPlayer player) {
        if (!isActive(player) || player.m_20096_() || player.m_21255_() || player.m_20069_()
            || player.m_20159_() || player.m_21023_(MobEffects.f_19620_)) {
            return;
        }

        // Setting FLIGHT_STARTED here makes the tick handler keep calling m_36320_ and later treat
        // m_20096_ as the landing that ends the state.
        player.m_36320_();
        player.getPersistentData().m_128379_(FLIGHT_STARTED, true);
        ModNetwork.syncSyrupWings(player, true, true);
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack eaten = event.getItem();
        // A level of zero or less means the stack has no syrup wings, so the player's state is
        // left as it was.
        if (FoodEnchantmentStorage.getEffectiveLevel(eaten, DessertFoodEnchantment.SYRUP_WINGS.id()) <= 0) {
            return;
        }

        player.getPersistentData().m_128379_(ACTIVE, true);
        // Eating again while active resets FLIGHT_STARTED to the current m_21255_ value, so if it
        // is false a later m_20096_ tick won't clear the state until flight starts again.
        player.getPersistentData().m_128379_(FLIGHT_STARTED, player.m_21255_());
        ModNetwork.syncSyrupWings(player, true, player.m_21255_());
        EffectFeedbackEvents.playGrantedFeedback(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Work happens only in the END phase, for server players with ACTIVE set, so each active
        // player is handled once per tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !isActive(player)) {
            return;
        }

        // Read before the writes below, so both the repeated m_36320_ call and the landing check
        // use the previous tick's value.
        boolean flightStarted = player.getPersistentData().m_128471_(FLIGHT_STARTED);
        // Mirrors the blocking checks in tryStartFlight, re-calling m_36320_ each tick while
        // m_21255_ is false.
        if (flightStarted && !player.m_20096_() && !player.m_20069_()
            && !player.m_20159_() && !player.m_21023_(MobEffects.f_19620_)
            && !player.m_21255_()) {
            player.m_36320_();
        }

        // Clearing needs FLIGHT_STARTED already set, so a player granted the wings while m_20096_
        // is true keeps them until after a flight.
        if (player.m_21255_()) {
            player.getPersistentData().m_128379_(FLIGHT_STARTED, true);
        } else if (flightStarted && player.m_20096_()) {
            clear(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerDamaged(LivingDamageEvent event) {
        // Zero or negative amounts are ignored; any positive damage ends the wings, even
        // mid-flight.
        if (event.getAmount() <= 0.0F || !(event.getEntity() instanceof ServerPlayer player) || !isActive(player)) {
            return;
        }

        clear(player);
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ModNetwork.syncSyrupWings(player, isActive(player), player.getPersistentData().m_128471_(FLIGHT_STARTED));
        }
    }

    private static void clear(ServerPlayer player) {
        player.getPersistentData().m_128473_(ACTIVE);
        player.getPersistentData().m_128473_(FLIGHT_STARTED);
        // m_36321_ is called only when m_21255_ is true, then the client is told both flags are
        // false.
        if (player.m_21255_()) {
            player.m_36321_();
        }
        ModNetwork.syncSyrupWings(player, false, false);
        EffectFeedbackEvents.playRemovedFeedback(player);
    }
}

/*
 * Keeps a per-player shield amount and an armored flag in the player's persistent data under two
 * namespaced keys. Every value write goes through setRaw, which removes both keys at or below
 * 0.0001, so the flag cannot outlive the shield. set and setArmored then send the stored value to
 * the client when the player is a ServerPlayer.
 */
package com.Garrenor.FoodEnchantingTable.shield;

import com.Garrenor.FoodEnchantingTable.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public final class FoodShieldData {
    public static final float MAX_SHIELD = 20.0F;
    private static final String KEY = "foodenchantingtable:food_shield";
    private static final String ARMORED_KEY = "foodenchantingtable:food_shield_armored";
    private FoodShieldData() {}
    /**
     * Math.max keeps a stored negative from ever being reported.
     */
    public static float get(Player player) { return Math.max(0F, player.getPersistentData().m_128457_(KEY)); }
    /**
     * Only ever raises the shield: current 12 with target 8 stays 12, while target 25 is bounded
     * to 20.
     */
    public static void add(Player player, float targetShield) { float target = Mth.m_14036_(targetShield, 0F, MAX_SHIELD); set(player, Math.max(get(player), target)); }
    public static void set(Player player, float value) { setRaw(player, value); if (player instanceof ServerPlayer serverPlayer) ModNetwork.syncFoodShield(serverPlayer, get(player)); }
    // Stores the value without syncing; a near-zero shield also clears the armored flag
    public static void setRaw(Player player, float value) { float clamped = Mth.m_14036_(value, 0F, MAX_SHIELD); if (clamped <= 0.0001F) { player.getPersistentData().m_128473_(KEY); player.getPersistentData().m_128473_(ARMORED_KEY); } else player.getPersistentData().m_128350_(KEY, clamped); }
    /**
     * Both conditions are needed, since the flag key may linger only until the next setRaw clears
     * it.
     */
    public static boolean isArmored(Player player) { return get(player) > 0F && player.getPersistentData().m_128471_(ARMORED_KEY); }
    public static void setArmored(Player player, boolean armored) {
        // The flag is written only while a shield exists; otherwise the key is removed.
        if (armored && get(player) > 0F) player.getPersistentData().m_128379_(ARMORED_KEY, true);
        else player.getPersistentData().m_128473_(ARMORED_KEY);
        if (player instanceof ServerPlayer serverPlayer) ModNetwork.syncFoodShield(serverPlayer, get(player));
    }
}

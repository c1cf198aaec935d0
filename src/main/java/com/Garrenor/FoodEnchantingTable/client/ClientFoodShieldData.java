/*
 * Holds the client's copy of a food shield amount, kept within 0..FoodShieldData.MAX_SHIELD,
 * together with an armored flag that can only be true while the amount is above zero.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

public final class ClientFoodShieldData {
    private static float value;
    private static boolean armored;

    private ClientFoodShieldData() {
    }

    public static float get() {
        return value;
    }

    public static void set(float newValue) {
        value = Math.max(0.0F, Math.min(FoodShieldData.MAX_SHIELD, newValue));
        if (value <= 0.0F) {
            armored = false;
        }
    }

    public static boolean isArmored() {
        // Checking the value as well means a flag left over from an earlier call never reads true
        // once the amount is zero.
        return armored && value > 0.0F;
    }

    public static void set(float newValue, boolean newArmored) {
        set(newValue);
        armored = value > 0.0F && newArmored;
    }
}

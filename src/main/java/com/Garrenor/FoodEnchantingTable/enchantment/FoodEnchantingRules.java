/*
 * Fixes the numeric rules of food enchanting: caps, per-offer unlock levels and costs, the batch
 * scaling that grows costs with stack size, the power-to-level mapping and the eating multipliers.
 * Per-offer methods validate the index through checkedIndex, so every per-offer array must stay
 * OFFER_COUNT long.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public final class FoodEnchantingRules {
    public static final int MAX_POWER = 30;
    public static final int MAX_POOL_POWER = 5;
    public static final int MAX_SCANNED_SHELVES = 50;
    public static final int BOOKMARK_COUNT = 10;
    public static final int OFFER_COUNT = 5;
    public static final int MAX_BATCH_SIZE = 16;
    public static final int BOOKMARK_BUTTON_START = 100;
    public static final int REFRESH_BUTTON_ID = 200;
    public static final int REFRESH_LAPIS_COST = 1;
    public static final float REFRESH_SATURATION_COST = 1.0F;
    public static final float CURSE_GIFT_CHANCE = 0.10F;

    private static final int[] HUNGER_UNLOCK_LEVELS = {4, 8, 12, 16, 20};
    private static final int[] BASE_HUNGER_COSTS = {1, 2, 3, 4, 5};
    private static final int[] BASE_LAPIS_COSTS = {1, 1, 2, 2, 3};

    private FoodEnchantingRules() {
    }

    public static int hungerUnlockLevel(int offerIndex) {
        return HUNGER_UNLOCK_LEVELS[checkedIndex(offerIndex)];
    }

    public static int hungerCost(int offerIndex, int stackCount) {
        return scaledWholeCost(BASE_HUNGER_COSTS[checkedIndex(offerIndex)], stackCount);
    }

    public static int lapisCost(int offerIndex, int stackCount) {
        return scaledWholeCost(BASE_LAPIS_COSTS[checkedIndex(offerIndex)], stackCount);
    }

    public static float batchCostMultiplier(int stackCount) {
        int safeCount = Mth.m_14045_(stackCount, 1, MAX_BATCH_SIZE);
        // Scales linearly from 1.0 for one item to 2.0 for MAX_BATCH_SIZE items. Counts outside
        // 1..16 are clamped first, and 8 gives about 1.467.
        return 1.0F + (safeCount - 1) / (float) (MAX_BATCH_SIZE - 1);
    }

    private static int scaledWholeCost(int baseCost, int stackCount) {
        // Rounded up and never below 1: hunger offer 2 with 8 items is 3 × 1.467 = 4.4, which
        // costs 5.
        return Math.max(1, Mth.m_14167_(baseCost * batchCostMultiplier(stackCount)));
    }

    public static boolean isUnlockedByHunger(Player player, int offerIndex) {
        // The ability flag bypasses the hunger check. Otherwise the food data reading must reach 4
        // for offer 0, rising to 20 for offer 4.
        return player.m_150110_().f_35937_
                || player.m_36324_().m_38702_() >= hungerUnlockLevel(offerIndex);
    }

    public static boolean isOfferUnlockedByPool(int poolPower, int offerIndex) {
        int safePoolPower = Mth.m_14045_(poolPower, 0, MAX_POOL_POWER);
        // Pool power n unlocks offers 0 to n-1, so power 3 opens three of the five.
        return offerIndex >= 0 && offerIndex < safePoolPower;
    }

    public static int effectivePowerForPage(int basePower, int poolPower, int offerIndex) {
        int safeBasePower = Mth.m_14045_(basePower, 0, MAX_POWER);
        int safePoolPower = Mth.m_14045_(poolPower, 0, MAX_POOL_POWER);
        if (safeBasePower <= 0 || safePoolPower <= 0 || !isOfferUnlockedByPool(safePoolPower, offerIndex)) {
            return 0;
        }

        // Each offer takes an equal fifth of base power, rounded up: base 13 gives 3 for offer 0,
        // and base 30 gives 18 for offer 2.
        return Mth.m_14167_(safeBasePower * (checkedIndex(offerIndex) + 1) / (float) OFFER_COUNT);
    }

    public static int effectivePower(int totalPower, int offerIndex) {
        // Assumes a full pool, so only base power and offer index matter.
        return effectivePowerForPage(totalPower, MAX_POOL_POWER, offerIndex);
    }

    public static int enchantmentLevelForPower(int effectivePower) {
        if (effectivePower >= 30) {
            return 5;
        }
        if (effectivePower >= 22) {
            return 4;
        }
        if (effectivePower >= 15) {
            return 3;
        }
        if (effectivePower >= 8) {
            return 2;
        }
        // For example, power 18 maps to level 3, and power 0 or less maps to level 0.
        return effectivePower >= 1 ? 1 : 0;
    }

    public static float treasureOfferChance(int basePower, int offerIndex) {
        if (offerIndex != OFFER_COUNT - 1) {
            return 0.0F;
        }

        int safePower = Mth.m_14045_(basePower, 0, MAX_POWER);
        if (safePower <= 0) {
            return 0.0F;
        }
        // Only the last offer can be treasure; the chance rises linearly from 0.01 at power 1 to
        // 0.15 at power 30.
        return 0.01F + 0.14F * (safePower - 1) / 29.0F;
    }

    public static float eatingDurationMultiplier(int wolfDownLevel, int chewSlowlyLevel) {
        if (wolfDownLevel > 0) {
            // Wolf-down takes priority over chew-slowly when both are set; level 5 already reaches
            // the 0.4 floor.
            return Math.max(0.4F, 1.0F - 0.12F * wolfDownLevel);
        }
        if (chewSlowlyLevel > 0) {
            return 1.0F + 0.2F * chewSlowlyLevel;
        }
        return 1.0F;
    }

    public static float satietyMultiplier(int satietyLevel) {
        int safeLevel = Mth.m_14045_(satietyLevel, 0, 5);
        return 1.0F + 0.2F * safeLevel;
    }

    public static float baseFoodValueMultiplier(int wolfDownLevel, int chewSlowlyLevel) {
        if (wolfDownLevel > 0) {
            return Math.max(0.75F, 1.0F - 0.05F * wolfDownLevel);
        }
        if (chewSlowlyLevel > 0) {
            return 1.0F + 0.1F * chewSlowlyLevel;
        }
        return 1.0F;
    }

    private static int checkedIndex(int offerIndex) {
        if (offerIndex < 0 || offerIndex >= OFFER_COUNT) {
            throw new IndexOutOfBoundsException("Offer index must be between 0 and " + (OFFER_COUNT - 1) + ": " + offerIndex);
        }
        return offerIndex;
    }
}

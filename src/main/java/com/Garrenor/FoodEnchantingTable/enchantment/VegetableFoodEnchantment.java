/*
 * Defines four vegetable-pool food enchantments, two of which override the shared defaults.
 * VITAMIN_C is also listed in the fruit pool. VITAMIN_C and STRETCH both store up to level 6 and
 * gain one affinity level on vegetable food. Only STRETCH builds a numeric description, from
 * stretchReach and stretchDurationSeconds; the other three use a plain translation key.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum VegetableFoodEnchantment implements FoodEnchantmentDefinition {
    /**
     * Offered up to level 5 with weight 12. poolIds lists both fruit and vegetable, while poolId
     * still returns only vegetable.
     */
    VITAMIN_C("vitamin_c", 5, 12) {
        @Override
        public List<ResourceLocation> poolIds() {
            return List.of(FoodEnchantmentPools.FRUIT, FoodEnchantmentPools.VEGETABLE);
        }

        @Override
        public int maxStoredLevel() {
            // The stored cap of 6 is one above the offered maxLevel of 5, the same size as the +1
            // vegetable affinity bonus below.
            return 6;
        }

        @Override
        public int affinityLevelBonus(FoodCategory category) {
            return category == FoodCategory.VEGETABLE ? 1 : 0;
        }
    },
    VITAMIN_A("vitamin_a", 5, 12),
    DIETARY_FIBER("dietary_fiber", 5, 12),
    STRETCH("stretch", 5, 10) {
        @Override
        public int maxStoredLevel() {
            return 6;
        }

        @Override
        public int affinityLevelBonus(FoodCategory category) {
            return category == FoodCategory.VEGETABLE ? 1 : 0;
        }
    };

    private final ResourceLocation id;
    private final int maxLevel;
    private final int offerWeight;

    VegetableFoodEnchantment(String path, int maxLevel, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        // Weight is floored at 1; maxLevel is stored without any clamping.
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() {
        return this.id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.VEGETABLE;
    }

    @Override
    public int maxLevel() {
        return this.maxLevel;
    }

    @Override
    public int offerWeight() {
        return this.offerWeight;
    }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + this.id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        int safeLevel = Math.max(1, Math.min(level, this.maxStoredLevel()));
        return Component.m_237115_(this.translationKey())
                .m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + safeLevel));
    }

    @Override
    public Component description(int level) {
        // The raw level is passed on, because both STRETCH helpers clamp it to 1..6 themselves.
        if (this == STRETCH) {
            return Component.m_237110_(this.translationKey() + ".description",
                    stretchReach(level),
                    stretchDurationSeconds(level));
        }
        return Component.m_237115_(this.translationKey() + ".description");
    }

    public static int stretchReach(int level) {
        // Reach is the level clamped to 1..6, so 0 gives 1 and 8 gives 6.
        return Math.max(1, Math.min(level, 6));
    }

    public static int stretchDurationSeconds(int level) {
        int[] durations = {30, 45, 60, 90, 120, 150};
        // Level 4 reads index 3, which is 90 seconds; level 6 reads 150 seconds.
        return durations[Math.max(1, Math.min(level, 6)) - 1];
    }
}

/*
 * Defines two corrupted-pool enchantments that are always curses and can be stored no higher than
 * their listed max level. Besides display text, the enum exposes static level formulas that the
 * description reuses, so tooltip numbers match what these helpers return.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * 腐化池中的扩展附魔定义。
 */
public enum CorruptedExpansionFoodEnchantment implements FoodEnchantmentDefinition {
    /** 怪敌（诅咒）。 */
    MONSTER_ENEMY("monster_enemy", 5, 8),
    /** 生敌（诅咒）。 */
    BIOLOGICAL_ENEMY("biological_enemy", 1, 5);

    private final ResourceLocation id;
    private final int maxLevel;
    private final int offerWeight;

    CorruptedExpansionFoodEnchantment(String path, int maxLevel, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.CORRUPTED;
    }

    @Override
    public int maxLevel() {
        return maxLevel;
    }

    @Override
    public int maxStoredLevel() {
        return maxLevel;
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    @Override
    public boolean isCurse() {
        return true;
    }

    private String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        int shown = Mth.m_14045_(level, 1, maxStoredLevel());
        return Component.m_237115_(translationKey()).m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + shown));
    }

    @Override
    public Component description(int level) {
        if (this == MONSTER_ENEMY) {
            // MONSTER_ENEMY passes two arguments, a percent bonus and a duration; level 3 gives 30
            // and 75.
            int lv = Mth.m_14045_(level, 1, 5);
            return Component.m_237110_(translationKey() + ".description",
                    lv * 10, monsterEnemyDurationSeconds(lv));
        }
        // Any other constant, here only BIOLOGICAL_ENEMY, gets a single argument, the fixed
        // 60-second duration, whatever the level.
        return Component.m_237110_(translationKey() + ".description",
                biologicalEnemyDurationSeconds());
    }

    /** 怪敌：每级 +10%，L5 +50%。 */
    public static double monsterEnemyRangeMultiplier(int level) {
        // Level 3 gives 1.0 + 0.1 × 3 = 1.3.
        return 1.0D + 0.1D * Mth.m_14045_(level, 1, 5);
    }

    /** 怪敌：L1=45s … L5=120s。 */
    public static int monsterEnemyDurationSeconds(int level) {
        int[] seconds = {45, 60, 75, 90, 120};
        // The level minus one indexes the table, so level 1 reads 45 and level 4 reads 90.
        return seconds[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** 生敌持续秒数。 */
    public static int biologicalEnemyDurationSeconds() {
        return 60;
    }
}

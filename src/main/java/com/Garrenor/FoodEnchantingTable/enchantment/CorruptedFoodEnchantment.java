/*
 * Defines the corrupted-pool enchantments and their level tables: two breath enchantments that
 * shrink mob detection range, a bloodthirst percentage and two timed curses. Non-curses can be
 * stored one level past maxLevel, and that level 6 has its own behaviour, a hidden description and
 * a detection range of zero. Descriptions call the same static helpers that compute the values.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * 腐化池中的附魔定义。
 */
public enum CorruptedFoodEnchantment implements FoodEnchantmentDefinition {
    /** 亡灵生物侦测范围缩减。 */
    UNDEAD_BREATH("undead_breath", 5, 10),
    /** 节肢生物侦测范围缩减。 */
    ARTHROPOD_BREATH("arthropod_breath", 5, 10),
    BLOODTHIRST("bloodthirst", 5, 10),
    GRIEF_CURSE("grief_curse", 5, 1),
    DISASTER_CURSE("disaster_curse", 5, 1);

    /** 侦测范围下限，单位为方块。 */
    public static final double BREATH_LEVEL_V_RADIUS = 3.0D;
    /** 侦测范围超出部分的缩减百分比，按等级索引使用。 */
    private static final int[] BREATH_GAP_REDUCTION_PERCENT = {20, 40, 60, 80};
    /** 吮血百分比，按等级索引使用。 */
    private static final int[] BLOODTHIRST_PERCENT = {3, 6, 9, 12, 15, 20};

    private final ResourceLocation id;
    private final int maxLevel;
    private final int offerWeight;

    CorruptedFoodEnchantment(String path, int maxLevel, int offerWeight) {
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
        // Curses stop at 5, while the other three reach 6, one above their maxLevel.
        return isCurse() ? 5 : 6;
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    @Override
    public boolean isCurse() {
        return this == GRIEF_CURSE || this == DISASTER_CURSE;
    }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        int shownLevel = Mth.m_14045_(level, 1, maxStoredLevel());
        Component name = Component.m_237115_(translationKey())
                .m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + shownLevel));
        return isCurse() ? name.m_6881_().m_130940_(ChatFormatting.RED) : name;
    }

    @Override
    public Component description(int level) {
        // Levels are bounded to 1–6 for every constant here; the curse helpers bound again to 5 on
        // their own.
        int lv = Mth.m_14045_(level, 1, 6);
        if (this == UNDEAD_BREATH || this == ARTHROPOD_BREATH) {
            // Level 6 is checked before level 5, and levels 1–4 fall through to the reduction
            // percentage.
            if (lv >= 6) {
                return Component.m_237115_(translationKey() + ".description.hidden");
            }
            if (lv == 5) {
                return Component.m_237110_(translationKey() + ".description.radius",
                        (int) BREATH_LEVEL_V_RADIUS);
            }
            return Component.m_237110_(translationKey() + ".description.reduction",
                    breathGapReductionPercent(lv));
        }
        if (this == GRIEF_CURSE) {
            return Component.m_237110_(translationKey() + ".description", griefSeconds(lv));
        }
        if (this == DISASTER_CURSE) {
            return Component.m_237110_(translationKey() + ".description", disasterSeconds(lv));
        }
        // Only BLOODTHIRST reaches here; level 2 shows 6.
        return Component.m_237110_(translationKey() + ".description", BLOODTHIRST_PERCENT[lv - 1]);
    }

    /**
     * 侦测半径只能缩短，不能超过原版基础范围。L1-L4 按缩减百分比缩短超出 3 格的部分，L5 固定为 3 格，L6 为 0。
     */
    public static double breathDetectionRange(double vanillaRange, int level) {
        int lv = Mth.m_14045_(level, 1, 6);
        // Negative inputs count as zero, so a negative range is never returned.
        double nativeRange = Math.max(0.0D, vanillaRange);
        if (lv >= 6) {
            return 0.0D;
        }
        // A base range already at or below 3 blocks comes back unchanged for levels 1–5, so the
        // result never exceeds the base range.
        if (nativeRange <= BREATH_LEVEL_V_RADIUS) {
            return nativeRange;
        }
        if (lv == 5) {
            return BREATH_LEVEL_V_RADIUS;
        }
        double reduction = breathGapReductionPercent(lv) / 100.0D;
        // Only the part above 3 blocks shrinks: a range of 16 at level 2 gives 3 + 13 × 0.6 =
        // 10.8.
        return BREATH_LEVEL_V_RADIUS + (nativeRange - BREATH_LEVEL_V_RADIUS) * (1.0D - reduction);
    }

    public static double undeadDetectionRange(double vanillaRange, int level) {
        return breathDetectionRange(vanillaRange, level);
    }

    public static double arthropodDetectionRange(double vanillaRange, int level) {
        return breathDetectionRange(vanillaRange, level);
    }

    /** 亡灵吐息与虫之吐息使用同一缩减档位。 */
    public static int breathGapReductionPercent(int level) {
        // breathDetectionRange and description handle levels 5 and 6 before calling here, so only
        // the entries for levels 1–4 are relied on.
        return BREATH_GAP_REDUCTION_PERCENT[Mth.m_14045_(level, 1, 4) - 1];
    }

    /** 亡灵吐息的缩减百分比。 */
    public static int undeadGapReductionPercent(int level) {
        return breathGapReductionPercent(level);
    }

    public static float bloodthirstRatio(int level) {
        return BLOODTHIRST_PERCENT[Mth.m_14045_(level, 1, 6) - 1] / 100.0F;
    }

    public static int griefSeconds(int level) {
        // A new table is built on each call; level 5 gives 30 seconds, and levels 3 and 4 share
        // 20.
        return new int[]{15, 18, 20, 20, 30}[Mth.m_14045_(level, 1, 5) - 1];
    }

    public static int disasterSeconds(int level) {
        // Level 4 gives 300 seconds.
        return new int[]{60, 120, 180, 300, 480}[Mth.m_14045_(level, 1, 5) - 1];
    }
}

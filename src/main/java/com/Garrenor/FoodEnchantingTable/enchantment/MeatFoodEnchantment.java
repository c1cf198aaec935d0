/*
 * Defines the meat-pool food enchantments and the per-level numbers their tooltips use. Each table
 * is indexed by level minus one after the level is clamped, so an out-of-range level reads the
 * nearest end. The two non-curses can be stored one level above the offered cap of 5, while
 * PARASITE_CURSE stays capped at 5. At that sixth level, HARD_BONE's description switches to an
 * immune variant.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public enum MeatFoodEnchantment implements FoodEnchantmentDefinition {
    BRUTE_FORCE("brute_force", 10, false, 5),
    HARD_BONE("hard_bone", 10, false, 6),
    PARASITE_CURSE("parasite_curse", 6, true, 5);

    /**
     * Five-entry tables cover levels 1..5; HARD_BONE's two tables have a sixth row for the
     * stored-only level 6, where resistance reaches 100 percent.
     */
    private static final int[] BRUTE_FORCE_SECONDS = new int[]{45, 60, 90, 120, 180};
    private static final int[] HARD_BONE_SECONDS = new int[]{60, 90, 120, 180, 240, 300};
    private static final int[] HARD_BONE_RESISTANCE_PERCENT = new int[]{15, 30, 45, 60, 80, 100};
    private static final int[] PARASITE_SECONDS = new int[]{20, 20, 20, 20, 20};
    private static final int[] PARASITE_HUNGER_LEVEL = new int[]{1, 1, 2, 2, 3};
    private static final float[] PARASITE_DAMAGE_PER_SECOND = new float[]{0.5F, 0.8F, 1.2F, 2.0F, 3.0F};

    private final ResourceLocation id;
    private final int offerWeight;
    private final boolean curse;
    private final int maxStoredLevel;

    /**
     * The last argument is raised to at least 5 here, and maxStoredLevel lifts non-curses to at
     * least 6, so BRUTE_FORCE passing 5 still stores up to 6.
     */
    MeatFoodEnchantment(final String path, final int offerWeight, final boolean curse, final int maxStoredLevel) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.offerWeight = Math.max(1, offerWeight);
        this.curse = curse;
        this.maxStoredLevel = Math.max(5, maxStoredLevel);
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.MEAT;
    }

    @Override
    public int maxLevel() {
        return 5;
    }

    @Override
    public int maxStoredLevel() {
        return curse ? 5 : Math.max(6, maxStoredLevel);
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    @Override
    public boolean isCurse() {
        return curse;
    }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(final int level) {
        // Clamped into 1..maxStoredLevel, so BRUTE_FORCE can show level 6 even though its
        // description caps at 5.
        final int shown = Mth.m_14045_(level, 1, maxStoredLevel());
        final MutableComponent component = Component.m_237115_(translationKey())
            .m_130946_(" ")
            .m_7220_(Component.m_237115_("enchantment.level." + shown));
        return curse ? component.m_130940_(ChatFormatting.RED) : component;
    }

    @Override
    public Component description(final int level) {
        if (this == BRUTE_FORCE) {
            // A stored BRUTE_FORCE level 6 is described with level-5 values.
            final int lv = Mth.m_14045_(level, 1, 5);
            return Component.m_237110_(
                translationKey() + ".description",
                Component.m_237115_("enchantment.level." + lv),
                bruteForceSeconds(lv)
            );
        }
        if (this == HARD_BONE) {
            // At level 6 the .immune key is used, and only the duration, 300 seconds, is passed.
            final int lv = Mth.m_14045_(level, 1, 6);
            if (lv >= 6) {
                return Component.m_237110_(translationKey() + ".description.immune", hardBoneSeconds(lv));
            }
            return Component.m_237110_(
                translationKey() + ".description",
                hardBoneResistancePercent(lv),
                hardBoneSeconds(lv)
            );
        }
        // The remaining case is PARASITE_CURSE: level 3 passes 20 seconds, the level key for
        // hunger level 2, and a damage of 1.2 formatted as 1.2.
        final int lv = Mth.m_14045_(level, 1, 5);
        return Component.m_237110_(
            translationKey() + ".description",
            parasiteSeconds(lv),
            Component.m_237115_("enchantment.level." + parasiteHungerLevel(lv)),
            formatDamage(parasiteDamagePerSecond(lv))
        );
    }

    /**
     * Each accessor clamps its own input, so callers may pass raw stored levels.
     */
    public static int bruteForceSeconds(int level) {
        return BRUTE_FORCE_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }

    public static int hardBoneSeconds(int level) {
        return HARD_BONE_SECONDS[Mth.m_14045_(level, 1, 6) - 1];
    }

    public static int hardBoneResistancePercent(int level) {
        return HARD_BONE_RESISTANCE_PERCENT[Mth.m_14045_(level, 1, 6) - 1];
    }

    /**
     * Fraction form of the percent: level 2 gives 0.30, and level 6 gives 1.0.
     */
    public static float hardBoneResistance(int level) {
        return hardBoneResistancePercent(level) / 100.0F;
    }

    public static int parasiteSeconds(int level) {
        return PARASITE_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }

    public static int parasiteHungerLevel(int level) {
        return PARASITE_HUNGER_LEVEL[Mth.m_14045_(level, 1, 5) - 1];
    }

    public static float parasiteDamagePerSecond(int level) {
        return PARASITE_DAMAGE_PER_SECOND[Mth.m_14045_(level, 1, 5) - 1];
    }

    /**
     * Whole values print without a decimal, so 2.0 becomes 2; other values get one decimal under
     * Locale.ROOT, which always uses a dot as separator.
     */
    private static String formatDamage(float value) {
        if (Math.abs(value - Math.round(value)) < 0.001F) {
            return Integer.toString(Math.round(value));
        }
        return String.format(Locale.ROOT, "%.1f", value);
    }
}

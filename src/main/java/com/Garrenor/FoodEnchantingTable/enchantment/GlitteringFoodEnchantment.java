/*
 * Defines the glittering-pool food enchantments, each with its own max level, treasure and curse
 * flags, and offer weight. The four-argument constructor forwards curse as false, so GREED_CURSE
 * is the only curse. Display names turn red for the curse and gold for treasure. Descriptions
 * ignore the level.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public enum GlitteringFoodEnchantment implements FoodEnchantmentDefinition {
    GOLDEN_APPLE("golden_apple", 1, false, 12),
    GOLDEN_CARROT("golden_carrot", 1, false, 12),
    GOLDEN_BODY("golden_body", 5, false, 10),
    GOLDEN_RADIANCE("golden_radiance", 1, true, false, 8),
    GREED_CURSE("greed_curse", 1, true, true, 8),
    MIDAS_TOUCH("midas_touch", 5, false, false, 10);

    private final ResourceLocation id;
    private final int maxLevel;
    private final boolean treasure;
    private final boolean curse;
    private final int offerWeight;

    /**
     * Shorthand for the non-curse entries.
     */
    GlitteringFoodEnchantment(
        final String path,
        final int maxLevel,
        final boolean treasure,
        final int offerWeight
    ) {
        this(path, maxLevel, treasure, false, offerWeight);
    }

    GlitteringFoodEnchantment(
        final String path,
        final int maxLevel,
        final boolean treasure,
        final boolean curse,
        final int offerWeight
    ) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.curse = curse;
        this.offerWeight = offerWeight;
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.GLITTERING;
    }

    @Override
    public int maxLevel() {
        return maxLevel;
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    @Override
    public boolean isTreasure() {
        return treasure;
    }

    @Override
    public boolean isCurse() {
        return curse;
    }

    private String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(final int level) {
        // A level of 0 or below still shows as 1; the upper bound comes from maxStoredLevel.
        final int shown = Mth.m_14045_(level, 1, maxStoredLevel());
        final Component name = Component.m_237115_(translationKey())
            .m_130946_(" ")
            .m_7220_(Component.m_237115_("enchantment.level." + shown));
        // Curse is tested first, so GREED_CURSE, flagged both treasure and curse, shows red rather
        // than gold.
        if (curse) {
            return name.m_6881_().m_130940_(ChatFormatting.RED);
        }
        return treasure ? name.m_6881_().m_130940_(ChatFormatting.GOLD) : name;
    }

    @Override
    public Component description(final int level) {
        return Component.m_237115_(translationKey() + ".description");
    }
}

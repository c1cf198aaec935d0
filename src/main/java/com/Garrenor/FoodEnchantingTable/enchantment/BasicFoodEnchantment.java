/*
 * Defines the basic-pool food enchantments as enum constants, each holding an id in the
 * foodenchantingtable namespace, a level cap, curse and treasure flags and an offer weight.
 * Display text is built from translation keys derived from the id, coloured red for curses and
 * gold for treasures. The only conflict rule pairs WOLF_DOWN with CHEW_SLOWLY.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum BasicFoodEnchantment implements FoodEnchantmentDefinition {
    /**
     * Arguments are path, maxLevel, curse, treasure and offerWeight; the three curses carry weight
     * 1, and only INSTANT_EAT and FRUGALITY are treasures.
     */
    DELICIOUS("delicious", 5, false, false, 20),
    SATIETY("satiety", 5, false, false, 20),
    WOLF_DOWN("wolf_down", 5, false, false, 14),
    CHEW_SLOWLY("chew_slowly", 5, false, false, 14),
    FOOD_SHIELD("food_shield", 5, false, false, 12),
    AFTERTASTE("aftertaste", 5, false, false, 12),
    HARDNESS("hardness", 5, false, false, 10),
    CHOKING_CURSE("choking_curse", 5, true, false, 1),
    SPOILAGE_CURSE("spoilage_curse", 5, true, false, 1),
    VIRUS("virus", 5, true, false, 1),
    INSTANT_EAT("instant_eat", 1, false, true, 10),
    FRUGALITY("frugality", 5, false, true, 10);

    private final ResourceLocation id;
    private final int maxLevel;
    private final boolean curse;
    private final boolean treasure;
    private final int offerWeight;

    BasicFoodEnchantment(String path, int maxLevel, boolean curse, boolean treasure, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.treasure = treasure;
        // Weights below 1 are raised to 1, so a weight of 0 or a negative weight becomes 1.
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() { return id; }

    @Override
    public ResourceLocation poolId() { return FoodEnchantmentPools.BASIC; }

    @Override
    public int maxLevel() { return maxLevel; }

    @Override
    public int offerWeight() { return offerWeight; }

    @Override
    public boolean isCurse() { return curse; }

    @Override
    public boolean isTreasure() { return treasure; }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    public String descriptionKey() {
        return translationKey() + ".description";
    }

    @Override
    public Component displayName(int level) {
        // The level is held between 1 and maxStoredLevel(): 0 becomes 1, and 9 with a cap of 5
        // becomes 5, so the level key names a level in range.
        int safeLevel = Math.max(1, Math.min(level, maxStoredLevel()));
        Component name = Component.m_237115_(translationKey())
                .m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + safeLevel));
        // Curse is tested first, so red would win over gold if both flags were set.
        if (curse) {
            return name.m_6881_().m_130940_(ChatFormatting.RED);
        }
        if (treasure) {
            return name.m_6881_().m_130940_(ChatFormatting.GOLD);
        }
        return name;
    }

    @Override
    public Component description(int level) {
        return Component.m_237115_(descriptionKey());
    }

    @Override
    public boolean conflictsWith(FoodEnchantmentDefinition other) {
        if (other instanceof BasicFoodEnchantment basic) {
            // The rule is written in both directions so either enchantment can ask; every other
            // basic pair, and any other enchantment type, gives false.
            return (this == WOLF_DOWN && basic == CHEW_SLOWLY)
                    || (this == CHEW_SLOWLY && basic == WOLF_DOWN);
        }
        return false;
    }
}

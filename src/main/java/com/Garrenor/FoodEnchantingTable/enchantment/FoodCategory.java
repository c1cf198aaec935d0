/*
 * Lists the food categories that definitions' affinityLevelBonus receives.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

public enum FoodCategory {
    MISC,
    FRUIT,
    MEAT,
    SEAFOOD,
    VEGETABLE,
    DESSERT,
    ENDER
}

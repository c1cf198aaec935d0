/*
 * Two fixed bonus values that baguette-style items report to callers.
 */
package com.Garrenor.FoodEnchantingTable.item;

public interface BaguetteFamilyItem {
    double maxHungerDamageBonus();

    double maxSaturationSpeedBonus();
}

/*
 * Sword item carrying two bonus ceilings per instance. The constructor stores them and the
 * BaguetteFamilyItem accessors return them unchanged. Tier, damage and speed go straight to
 * SwordItem.
 */
package com.Garrenor.FoodEnchantingTable.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

public final class TieredBaguetteItem extends SwordItem implements BaguetteFamilyItem {
    /**
     * Stored exactly as given, with no range check.
     */
    private final double maxHungerDamageBonus;
    private final double maxSaturationSpeedBonus;

    public TieredBaguetteItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties,
                              double maxHungerDamageBonus, double maxSaturationSpeedBonus) {
        super(tier, attackDamage, attackSpeed, properties);
        this.maxHungerDamageBonus = maxHungerDamageBonus;
        this.maxSaturationSpeedBonus = maxSaturationSpeedBonus;
    }

    @Override
    public double maxHungerDamageBonus() {
        return maxHungerDamageBonus;
    }

    @Override
    public double maxSaturationSpeedBonus() {
        return maxSaturationSpeedBonus;
    }
}

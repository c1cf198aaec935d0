/*
 * Keeps golden body armor and toughness bonuses as two floats in the player's persistent data and
 * mirrors them onto the player's attributes as ADDITION modifiers with fixed UUIDs. apply raises
 * either value to the table entry for a level but never lowers a larger stored one. erodeOneHit
 * takes 1 armor and 0.5 toughness per call, clear zeroes both, and copy moves them from one player
 * object to another. Each of these writes through setRaw and then calls refreshModifiers, so the
 * stored numbers and the modifiers match; refreshModifiers alone re-applies them from storage.
 */
package com.Garrenor.FoodEnchantingTable.glittering;

import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

import java.util.UUID;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class GoldenBodyData {
    private static final String ARMOR_KEY = "foodenchantingtable:golden_body_armor";
    private static final String TOUGHNESS_KEY = "foodenchantingtable:golden_body_toughness";
    /**
     * Fixed IDs let replaceModifier remove the previous modifier before adding a new one, so
     * repeated refreshes never stack bonuses.
     */
    private static final UUID ARMOR_MODIFIER_ID = UUID.fromString("a254c4d8-e7b0-4d27-9cd6-099b36c7f7a1");
    private static final UUID TOUGHNESS_MODIFIER_ID = UUID.fromString("18882918-a434-4985-97f8-177ee20f5993");
    /**
     * Indexed by the clamped level minus one: level 3 gives 6 armor and 3 toughness.
     */
    private static final float[] ARMOR_BY_LEVEL = {2.0F, 4.0F, 6.0F, 8.0F, 10.0F};
    private static final float[] TOUGHNESS_BY_LEVEL = {1.0F, 2.0F, 3.0F, 4.0F, 5.0F};

    private GoldenBodyData() {
    }

    public static void apply(Player player, int level) {
        // Levels outside 1..5 are clamped, so 0 becomes 1 and 9 becomes 5.
        int safeLevel = Mth.m_14045_(level, 1, 5);
        float armor = ARMOR_BY_LEVEL[safeLevel - 1];
        float toughness = TOUGHNESS_BY_LEVEL[safeLevel - 1];
        // The shield is marked armored whenever its value is above zero, even when the bonus below
        // turns out not to be an upgrade.
        if (FoodShieldData.get(player) > 0.0F) {
            FoodShieldData.setArmored(player, true);
        }
        // If neither value would grow, storage and modifiers stay untouched; otherwise each keeps
        // the larger one, so stored 7 and 2 with level 3 (6 and 3) becomes 7 armor and 3
        // toughness.
        boolean upgraded = armor > getArmor(player) || toughness > getToughness(player);
        if (!upgraded) {
            return;
        }

        setRaw(player, Math.max(getArmor(player), armor), Math.max(getToughness(player), toughness));
        refreshModifiers(player);
    }

    public static void erodeOneHit(Player player) {
        // Both floor at zero: 1.5 toughness lasts three calls, and once a value reaches zero
        // setRaw removes its entry.
        float armor = Math.max(0.0F, getArmor(player) - 1.0F);
        float toughness = Math.max(0.0F, getToughness(player) - 0.5F);
        setRaw(player, armor, toughness);
        refreshModifiers(player);
    }

    public static float getArmor(Player player) {
        // Negative stored values read as 0, and the same holds for toughness.
        return Math.max(0.0F, player.getPersistentData().m_128457_(ARMOR_KEY));
    }

    public static float getToughness(Player player) {
        return Math.max(0.0F, player.getPersistentData().m_128457_(TOUGHNESS_KEY));
    }

    public static boolean isActive(Player player) {
        return getArmor(player) > 0.0F || getToughness(player) > 0.0F;
    }

    public static void copy(Player original, Player replacement) {
        // Reads from original and writes to replacement, then rebuilds replacement's modifiers
        // from the copied values.
        setRaw(replacement, getArmor(original), getToughness(original));
        refreshModifiers(replacement);
    }

    public static void clear(Player player) {
        setRaw(player, 0.0F, 0.0F);
        refreshModifiers(player);
    }

    public static void refreshModifiers(Player player) {
        replaceModifier(player.m_21051_(Attributes.f_22284_), ARMOR_MODIFIER_ID, "Food enchanting golden body armor", getArmor(player));
        replaceModifier(player.m_21051_(Attributes.f_22285_), TOUGHNESS_MODIFIER_ID, "Food enchanting golden body toughness", getToughness(player));
    }

    private static void replaceModifier(AttributeInstance attribute, UUID id, String name, double amount) {
        // A missing attribute instance is skipped; otherwise the old modifier is always removed
        // and a new one added only for a positive amount, so zero leaves no modifier.
        if (attribute == null) {
            return;
        }

        attribute.m_22120_(id);
        if (amount > 0.0D) {
            attribute.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }

    private static void setRaw(Player player, float armor, float toughness) {
        // Values at or below 0.0001 are removed rather than stored, so near-zero results count as
        // no bonus.
        if (armor <= 0.0001F) {
            player.getPersistentData().m_128473_(ARMOR_KEY);
        } else {
            player.getPersistentData().m_128350_(ARMOR_KEY, armor);
        }

        if (toughness <= 0.0001F) {
            player.getPersistentData().m_128473_(TOUGHNESS_KEY);
        } else {
            player.getPersistentData().m_128350_(TOUGHNESS_KEY, toughness);
        }
    }
}

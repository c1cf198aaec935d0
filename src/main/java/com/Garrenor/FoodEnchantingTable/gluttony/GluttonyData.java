/*
 * Keeps per-player gluttony state in one tag under ROOT in the player's persistent data: three
 * non-negative totals, the set of food item ids seen, the highest enchantment levels and effect
 * amplifiers per id, and a blade presence flag with a tick counter. Reads go through tag(), and
 * every mutator writes the changed tag back under ROOT, with any nested sub-tag written into it
 * first, so edits reach the persistent data.
 */
package com.Garrenor.FoodEnchantingTable.gluttony;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class GluttonyData {
    private static final String ROOT = "foodenchantingtable:gluttony";
    private static final String RAGE = "rage";
    private static final String WRATH = "wrath";
    private static final String NUTRIENTS = "nutrients";
    private static final String FOODS = "foods";
    /**
     * Enchantments and effects use separate sub-tags, so an id string shared by both never
     * collides.
     */
    private static final String ENCHANTMENTS = "enchantment_maxima";
    private static final String EFFECTS = "effect_maxima";
    private static final String BLADE_PRESENT = "blade_present";
    private static final String BLADE_ABSENT_TICKS = "blade_absent_ticks";

    private GluttonyData() {
    }

    private static CompoundTag tag(Player player) {
        return player.getPersistentData().m_128469_(ROOT);
    }

    public static double rage(Player player) {
        return tag(player).m_128459_(RAGE);
    }

    public static double wrath(Player player) {
        return tag(player).m_128459_(WRATH);
    }

    public static double nutrients(Player player) {
        return tag(player).m_128459_(NUTRIENTS);
    }

    /**
     * Deltas may be negative; each sum is clamped at 0.0, so rage 2.0 plus -5.0 stores 0.0, not
     * -3.0.
     */
    public static void add(Player player, double rage, double wrath, double nutrients) {
        CompoundTag data = tag(player);
        data.m_128347_(RAGE, Math.max(0.0, data.m_128459_(RAGE) + rage));
        data.m_128347_(WRATH, Math.max(0.0, data.m_128459_(WRATH) + wrath));
        data.m_128347_(NUTRIENTS, Math.max(0.0, data.m_128459_(NUTRIENTS) + nutrients));
        player.getPersistentData().m_128365_(ROOT, data);
    }

    /**
     * True only the first time an item id is recorded; a repeat, or an item with no registry key,
     * returns false and writes nothing.
     */
    public static boolean discoverFood(Player player, Item food) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(food);
        if (key == null) {
            return false;
        }

        CompoundTag root = tag(player);
        CompoundTag foods = root.m_128469_(FOODS);
        String id = key.toString();
        if (foods.m_128471_(id)) {
            return false;
        }

        foods.m_128379_(id, true);
        root.m_128365_(FOODS, foods);
        player.getPersistentData().m_128365_(ROOT, root);
        return true;
    }

    public static int recordEnchantmentMaximum(Player player, ResourceLocation enchantmentId, int level) {
        return recordMaximum(player, ENCHANTMENTS, enchantmentId.toString(), level);
    }

    public static int recordEffectMaximum(Player player, MobEffect effect, int amplifier) {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        return key == null ? 0 : recordMaximum(player, EFFECTS, key.toString(), amplifier);
    }

    /**
     * Returns how far level raises the stored maximum for id, else 0: with 2 stored, level 5
     * stores 5 and returns 3, then level 4 returns 0. Levels of 0 or below return 0 without
     * touching the tag, so an effect amplifier of 0 is never recorded.
     */
    private static int recordMaximum(Player player, String bucket, String id, int level) {
        if (level <= 0) {
            return 0;
        }

        CompoundTag root = tag(player);
        CompoundTag maxima = root.m_128469_(bucket);
        int old = maxima.m_128451_(id);
        if (level <= old) {
            return 0;
        }

        maxima.m_128405_(id, level);
        root.m_128365_(bucket, maxima);
        player.getPersistentData().m_128365_(ROOT, root);
        return level - old;
    }

    public static boolean wasBladePresent(Player player) {
        return tag(player).m_128471_(BLADE_PRESENT);
    }

    /**
     * Clearing the flag also zeroes the absent-tick counter; setting it leaves the counter alone.
     */
    public static void setBladePresent(Player player, boolean present) {
        CompoundTag root = tag(player);
        root.m_128379_(BLADE_PRESENT, present);
        if (!present) {
            root.m_128405_(BLADE_ABSENT_TICKS, 0);
        }
        player.getPersistentData().m_128365_(ROOT, root);
    }

    public static int bladeAbsentTicks(Player player) {
        return tag(player).m_128451_(BLADE_ABSENT_TICKS);
    }

    public static void setBladeAbsentTicks(Player player, int ticks) {
        CompoundTag root = tag(player);
        root.m_128405_(BLADE_ABSENT_TICKS, Math.max(0, ticks));
        player.getPersistentData().m_128365_(ROOT, root);
    }

    /**
     * Acts only when the original has a ROOT entry; otherwise the clone keeps whatever it already
     * had.
     */
    public static void copy(Player original, Player clone) {
        if (original.getPersistentData().m_128441_(ROOT)) {
            clone.getPersistentData().m_128365_(ROOT, tag(original).m_6426_());
        }
    }
}

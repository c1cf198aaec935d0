/*
 * Reads and writes food enchantment levels on an item stack. Levels are kept as int entries keyed
 * by the enchantment id string, inside one compound under ROOT_TAG, and are combined with innate
 * levels that a FoodEnchantmentCarrier item supplies. The effective level of an id is the larger
 * of its stored and innate values, and innate levels are never written into the tag. Each write
 * goes through setLevel, including those from apply, the removal helpers and the anvil merge.
 * Carriers can reject curses, and setLevel and apply then skip curse definitions.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class FoodEnchantmentStorage {
    /**
     * Key of the compound holding one int entry per enchantment id; other entries on the stack's
     * tag are left alone.
     */
    public static final String ROOT_TAG = "foodenchantingtable:food_enchantments";

    private FoodEnchantmentStorage() {
    }

    /**
     * True when the compound exists and has any entry at all; entries are not checked for a
     * positive level, unlike getAll.
     */
    public static boolean hasAny(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT_TAG);
        return tag != null && !tag.m_128456_();
    }

    /**
     * Also counts innate enchantments, so an item with only innate levels reports true even
     * without a stored compound.
     */
    public static boolean hasAnyEffective(ItemStack stack) {
        return hasAny(stack) || !getInnate(stack).isEmpty();
    }

    /**
     * Only stored entries are checked; innate curses and ids missing from FoodEnchantmentCatalog
     * are ignored.
     */
    public static boolean hasCurse(ItemStack stack) {
        for (ResourceLocation id : getAll(stack).keySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition != null && definition.isCurse()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any stored entry that is not a known curse makes this true; ids not found in the catalog
     * count as removable, matching removeAllRemovable, which clears them too.
     */
    public static boolean hasRemovableEnchantments(ItemStack stack) {
        for (ResourceLocation id : getAll(stack).keySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition != null && definition.isCurse()) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Stored level only, ignoring innate; no compound gives 0, and a negative stored value is
     * clamped to 0.
     */
    public static int getLevel(ItemStack stack, ResourceLocation enchantmentId) {
        CompoundTag tag = stack.m_41737_(ROOT_TAG);
        return tag == null ? 0 : Math.max(0, tag.m_128451_(enchantmentId.toString()));
    }

    public static int getInnateLevel(ItemStack stack, ResourceLocation enchantmentId) {
        return Math.max(0, getInnate(stack).getOrDefault(enchantmentId, 0));
    }

    /**
     * Larger of stored and innate, not their sum: stored 2 and innate 3 gives 3.
     */
    public static int getEffectiveLevel(ItemStack stack, ResourceLocation enchantmentId) {
        return Math.max(getLevel(stack, enchantmentId), getInnateLevel(stack, enchantmentId));
    }

    /**
     * Empty stacks, non-carrier items and a null or empty carrier map all give an empty map;
     * otherwise the carrier's map is copied into an unmodifiable LinkedHashMap.
     */
    public static Map<ResourceLocation, Integer> getInnate(final ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41720_() instanceof final FoodEnchantmentCarrier carrier) {
            final Map<ResourceLocation, Integer> innate = carrier.getInnateFoodEnchantments(stack);
            return innate == null || innate.isEmpty()
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(innate));
        }
        return Collections.emptyMap();
    }

    /**
     * Starts from the innate levels and merges stored ones with max, so innate ids come first:
     * innate {flavor 2} with stored {flavor 1, juice 3} gives {flavor 2, juice 3}.
     */
    public static Map<ResourceLocation, Integer> getAllEffective(final ItemStack stack) {
        final Map<ResourceLocation, Integer> result = new LinkedHashMap<>(getInnate(stack));
        for (final Map.Entry<ResourceLocation, Integer> entry : getAll(stack).entrySet()) {
            result.merge(entry.getKey(), entry.getValue(), Math::max);
        }
        return result.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(result);
    }

    /**
     * Defers to the carrier item; empty stacks and non-carrier items never reject curses.
     */
    public static boolean rejectsCurseEnchantments(final ItemStack stack) {
        return !stack.m_41619_()
            && stack.m_41720_() instanceof final FoodEnchantmentCarrier carrier
            && carrier.rejectsCurseFoodEnchantments(stack);
    }

    /**
     * A level above zero writes the entry, and zero or below deletes it; a positive curse level on
     * a curse-rejecting stack returns before the tag is touched.
     */
    public static void setLevel(ItemStack stack, ResourceLocation enchantmentId, int level) {
        if (level > 0 && rejectsCurseEnchantments(stack)) {
            final FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(enchantmentId).orElse(null);
            if (definition != null && definition.isCurse()) {
                return;
            }
        }
        CompoundTag tag = stack.m_41698_(ROOT_TAG);
        String key = enchantmentId.toString();
        // The removal path can leave an empty compound behind, which cleanEmptyRoot then discards.
        if (level <= 0) {
            tag.m_128473_(key);
            // Removing frugality also resets its used-uses counter, so a later frugality starts
            // again from zero uses.
            if (enchantmentId.equals(BasicFoodEnchantment.FRUGALITY.id())) {
                FrugalityData.clear(stack);
            }
            cleanEmptyRoot(stack);
        } else {
            tag.m_128405_(key, level);
        }
    }

    /**
     * Adds one enchantment at a clamped level, first evicting stored entries that conflict with
     * it.
     */
    public static void apply(ItemStack stack, FoodEnchantmentDefinition definition, int level) {
        if (definition.isCurse() && rejectsCurseEnchantments(stack)) {
            return;
        }
        // Clamps into 1..maxStoredLevel: 9 with a cap of 5 stores 5, and 0 stores 1.
        int safeLevel = Math.max(1, Math.min(level, definition.maxStoredLevel()));
        // If the innate level already meets the clamped level, a stored entry could never raise
        // the effective level, so any stored entry is removed and nothing is written.
        if (getInnateLevel(stack, definition.id()) >= safeLevel) {
            setLevel(stack, definition.id(), 0);
            return;
        }

        // Conflicts are checked in both directions, so a conflict declared on only one side still
        // evicts; getAll is a snapshot, so removing entries here does not disturb the loop.
        for (Map.Entry<ResourceLocation, Integer> entry : getAll(stack).entrySet()) {
            FoodEnchantmentCatalog.get(entry.getKey()).ifPresent(existing -> {
                if (definition.conflictsWith(existing) || existing.conflictsWith(definition)) {
                    setLevel(stack, existing.id(), 0);
                }
            });
        }

        setLevel(stack, definition.id(), safeLevel);
    }

    /**
     * Unknown ids are cleared along with non-curses; cleanEmptyRoot runs even when nothing was
     * removed, discarding an empty compound left on the stack.
     */
    public static void removeAllRemovable(ItemStack stack) {
        for (ResourceLocation id : getAll(stack).keySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition != null && definition.isCurse()) {
                continue;
            }
            setLevel(stack, id, 0);
        }
        cleanEmptyRoot(stack);
    }

    /**
     * Only entries whose catalog definition is a curse are cleared; unknown ids stay.
     */
    public static void removeAllCurses(final ItemStack stack) {
        for (final ResourceLocation id : getAll(stack).keySet()) {
            final FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition != null && definition.isCurse()) {
                setLevel(stack, id, 0);
            }
        }
        cleanEmptyRoot(stack);
    }

    /**
     * Copies each stored source entry, but not innate ones, through apply, so clamping, the innate
     * check and conflict eviction all hold. An entry applies only when the target's effective
     * level is lower: a source level 3 against an effective 3 is skipped, and against 2 it is
     * applied. A later source entry can evict an earlier one it conflicts with.
     */
    public static void mergeForFoodAnvil(ItemStack source, ItemStack target) {
        for (Map.Entry<ResourceLocation, Integer> entry : getAll(source).entrySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(entry.getKey()).orElse(null);
            if (definition != null
                && (!definition.isCurse() || !rejectsCurseEnchantments(target))
                && getEffectiveLevel(target, definition.id()) < entry.getValue()) {
                apply(target, definition, entry.getValue());
            }
        }
        // Strips every curse stored on a curse-rejecting target, including curses that were
        // already there before the merge.
        if (rejectsCurseEnchantments(target)) {
            removeAllCurses(target);
        }
    }

    /**
     * Unmodifiable snapshot in the order the tag yields its keys; keys that do not parse to a
     * ResourceLocation and levels of zero or below are skipped.
     */
    public static Map<ResourceLocation, Integer> getAll(ItemStack stack) {
        CompoundTag tag = stack.m_41737_(ROOT_TAG);
        if (tag == null || tag.m_128456_()) {
            return Collections.emptyMap();
        }

        Map<ResourceLocation, Integer> result = new LinkedHashMap<>();
        for (String key : tag.m_128431_()) {
            ResourceLocation id = ResourceLocation.m_135820_(key);
            int level = Math.max(0, tag.m_128451_(key));
            if (id != null && level > 0) {
                result.put(id, level);
            }
        }
        return Collections.unmodifiableMap(result);
    }

    /**
     * Removes the enchantment compound once it has no entries, then clears the stack's whole tag
     * if nothing else remains on it.
     */
    private static void cleanEmptyRoot(ItemStack stack) {
        CompoundTag root = stack.m_41783_();
        if (root == null) {
            return;
        }

        CompoundTag enchantments = root.m_128469_(ROOT_TAG);
        if (enchantments.m_128456_()) {
            root.m_128473_(ROOT_TAG);
        }

        if (root.m_128456_()) {
            stack.m_41751_(null);
        }
    }
}

/*
 * Counts how many times a frugality food has been used, as an int under USED_TAG on the stack's
 * own tag. The cap on uses comes from the effective frugality level. maxUses, usedUses and
 * remainingUses feed the bar width and colour. The afterOneUse methods return a stack whose
 * counter is one higher than the input's. FoodEnchantmentStorage.setLevel calls clear when
 * frugality is removed.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class FrugalityData {
    public static final String USED_TAG = "foodenchantingtable:frugality_uses_used";
    /**
     * Indexed by level minus one: level 1 allows 2 uses and level 5 allows 7; enchantmentLevel
     * clamps to 0..5, which keeps the index in range.
     */
    private static final int[] MAX_USES = new int[]{2, 3, 4, 5, 7};

    private FrugalityData() {
    }

    public static int enchantmentLevel(final ItemStack stack) {
        return Mth.m_14045_(FoodEnchantmentStorage.getEffectiveLevel(stack, BasicFoodEnchantment.FRUGALITY.id()), 0, 5);
    }

    public static boolean isActive(final ItemStack stack) {
        return enchantmentLevel(stack) > 0;
    }

    /**
     * With no frugality a food gets a single use.
     */
    public static int maxUses(final ItemStack stack) {
        int level = enchantmentLevel(stack);
        return level <= 0 ? 1 : MAX_USES[level - 1];
    }

    public static int usedUses(final ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        return Math.max(0, tag.m_128451_(USED_TAG));
    }

    /**
     * Never negative, even when the counter is above the cap.
     */
    public static int remainingUses(final ItemStack stack) {
        return Math.max(0, maxUses(stack) - usedUses(stack));
    }

    /**
     * At level 1 (cap 2) with 0 used, 0+1<2 gives true; with 1 used it gives false, because that
     * use is the last.
     */
    public static boolean hasAnotherUseAfterThisOne(final ItemStack stack) {
        return isActive(stack) && usedUses(stack) + 1 < maxUses(stack);
    }

    /**
     * Sets the returned stack to one item; afterOneUsePreserveCount keeps the count instead.
     */
    public static ItemStack afterOneUse(final ItemStack beforeUse) {
        final ItemStack partial = beforeUse.m_41777_();
        partial.m_41764_(1);
        partial.m_41784_().m_128405_(USED_TAG, usedUses(beforeUse) + 1);
        return partial;
    }

    public static ItemStack afterOneUsePreserveCount(final ItemStack beforeUse) {
        final ItemStack updated = beforeUse.m_41777_();
        updated.m_41784_().m_128405_(USED_TAG, usedUses(beforeUse) + 1);
        return updated;
    }

    /**
     * Drops the whole tag if the counter was its only entry.
     */
    public static void clear(final ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        tag.m_128473_(USED_TAG);
        if (tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }

    /**
     * Level 2 gives a cap of 3; with 1 used, 2 remain and the width is round(13*2/3)=9. max is
     * held at 1 or more, so the division is never by zero.
     */
    public static int barWidth(final ItemStack stack) {
        int max = Math.max(1, maxUses(stack));
        int remaining = Mth.m_14045_(remainingUses(stack), 0, max);
        return Math.round(13.0F * remaining / max);
    }

    /**
     * Fraction of uses left, clamped to 0..1 and divided by 3, so the first argument runs from 0
     * with none left to one third when all remain.
     */
    public static int barColor(final ItemStack stack) {
        int max = Math.max(1, maxUses(stack));
        float fraction = Mth.m_14036_((float) remainingUses(stack) / max, 0.0F, 1.0F);
        return Mth.m_14169_(fraction / 3.0F, 1.0F, 1.0F);
    }
}

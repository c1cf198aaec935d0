/*
 * Decides which stacks may roll the hardness enchantment at the table and converts a
 * hardness-enchanted bread into its matching baguette. Hardness is read as the effective level
 * from FoodEnchantmentStorage, and any positive level counts. shouldBecomeBaguette combines that
 * level with the four-item bread check, and toBaguette then builds the replacement stack.
 * hardnessDamageBonus turns the level into a damage multiplier.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.HoneyBreadBookItem;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class SharpFoodHelper {
    private SharpFoodHelper() {
    }

    /**
     * Empty stacks are rejected first. The two book types are matched by class with instanceof, so
     * their subclasses also qualify, unlike the exact item checks.
     */
    public static boolean canRollHardnessAtTable(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        Item item = stack.m_41720_();
        return stack.m_150930_(Items.f_42406_)
                || stack.m_150930_(ModItems.IRON_BREAD.get())
                || stack.m_150930_(ModItems.GOLD_BREAD.get())
                || stack.m_150930_(ModItems.DIAMOND_BREAD.get())
                || item instanceof BreadBookItem
                || item instanceof HoneyBreadBookItem;
    }

    public static int hardnessLevel(ItemStack stack) {
        return FoodEnchantmentStorage.getEffectiveLevel(stack, BasicFoodEnchantment.HARDNESS.id());
    }

    public static boolean hasHardness(ItemStack stack) {
        return hardnessLevel(stack) > 0;
    }

    public static boolean shouldBecomeBaguette(ItemStack stack) {
        return !stack.m_41619_() && hasHardness(stack) && isTransformableBread(stack);
    }

    /**
     * Leaves out the book items that canRollHardnessAtTable accepts, so an enchanted book never
     * becomes a baguette.
     */
    public static boolean isTransformableBread(ItemStack stack) {
        return stack.m_150930_(Items.f_42406_)
                || stack.m_150930_(ModItems.IRON_BREAD.get())
                || stack.m_150930_(ModItems.GOLD_BREAD.get())
                || stack.m_150930_(ModItems.DIAMOND_BREAD.get());
    }

    public static ItemStack toBaguette(ItemStack enchantedBread) {
        Item target;
        // Any stack that is not one of the three metal breads falls through to the plain baguette,
        // whether or not it passed isTransformableBread.
        if (enchantedBread.m_150930_(ModItems.IRON_BREAD.get())) {
            target = ModItems.IRON_BAGUETTE.get();
        } else if (enchantedBread.m_150930_(ModItems.GOLD_BREAD.get())) {
            target = ModItems.GOLD_BAGUETTE.get();
        } else if (enchantedBread.m_150930_(ModItems.DIAMOND_BREAD.get())) {
            target = ModItems.DIAMOND_BAGUETTE.get();
        } else {
            target = ModItems.BAGUETTE.get();
        }

        ItemStack baguette = new ItemStack(target);
        // Puts the bread's tag, and with it its stored enchantments, on the baguette. A bread with
        // no tag yields an untagged baguette.
        if (enchantedBread.m_41783_() != null) {
            baguette.m_41751_(enchantedBread.m_41783_().m_6426_());
        }
        // The result is always one item, however many breads the input stack held.
        baguette.m_41764_(1);
        return baguette;
    }

    public static double hardnessDamageBonus(int level) {
        int safeLevel = Math.max(1, Math.min(5, level));
        // Level is clamped to 1..5 and each level past 1 adds 0.5: level 1 gives 1.0, level 3
        // gives 2.0, level 5 gives 3.0, and 0 reads as 1.
        return 1.0D + 0.5D * (safeLevel - 1);
    }
}

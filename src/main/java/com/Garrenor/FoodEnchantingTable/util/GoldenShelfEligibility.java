/*
 * Decides whether an item stack counts as golden. Stacks in item tag f_13151_ or among the listed
 * vanilla and mod items qualify directly. Any other item qualifies only when a level is given and
 * at least one recipe producing it is gold-dominated. Empty stacks never qualify.
 */
package com.Garrenor.FoodEnchantingTable.util;

import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public final class GoldenShelfEligibility {
    /**
     * These fixed sample stacks are used only to probe recipe ingredients.
     */
    private static final ItemStack GOLD_INGOT = new ItemStack(Items.f_42417_);
    private static final ItemStack GOLD_NUGGET = new ItemStack(Items.f_42587_);
    private static final ItemStack GOLD_BLOCK = new ItemStack(Items.f_41912_);

    private GoldenShelfEligibility() {}

    public static boolean isEligible(ItemStack stack, Level level) {
        if (stack.m_41619_()) return false;
        if (!stack.m_204117_(ItemTags.f_13151_) && !stack.m_150930_(Items.f_42436_) && !stack.m_150930_(Items.f_42437_)
                && !stack.m_150930_(Items.f_151053_) && !stack.m_150930_(Items.f_150997_)
                && !stack.m_150930_(Items.f_42546_) && !stack.m_150930_(Items.f_42677_)
                && !stack.m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem())
                && !stack.m_150930_(GlitteringContent.enchantedGoldenCarrotItem())
                && !stack.m_150930_(ModItems.GOLD_BREAD.get())
                && !stack.m_150930_(ModItems.GOLD_BAGUETTE.get())
                && !stack.m_150930_(GlitteringContent.goldenChiseledBookshelfItem())) {
            // With a null level, unlisted items are rejected without any recipe lookup.
            return level != null && hasGoldDominatedRecipe(stack, level);
        }
        return true;
    }

    // True if some recipe producing the item uses gold for at least 80% of its non-empty ingredients
    private static boolean hasGoldDominatedRecipe(ItemStack target, Level level) {
        // Scans every recipe in the manager on each call.
        for (Recipe<?> recipe : level.m_7465_().m_44051_()) {
            ItemStack result = recipe.m_8043_(level.m_9598_());
            // Only the item is compared, so the count and other data on either stack do not
            // matter.
            if (result.m_41619_() || !result.m_150930_(target.m_41720_())) continue;
            int ingredients = 0;
            int goldIngredients = 0;
            for (Ingredient ingredient : recipe.m_7527_()) {
                if (ingredient.m_43947_()) continue;
                ingredients++;
                // Each ingredient counts once, even if it accepts several of the gold samples.
                if (ingredient.test(GOLD_INGOT) || ingredient.test(GOLD_NUGGET) || ingredient.test(GOLD_BLOCK)) goldIngredients++;
            }
            // This is integer arithmetic for gold/ingredients >= 0.8. For example, 4 of 5 gives 20
            // >= 20 and passes, while 3 of 4 gives 15 >= 16 and fails. Recipes with no counted
            // ingredients never pass.
            if (ingredients > 0 && goldIngredients * 5 >= ingredients * 4) return true;
        }
        return false;
    }
}

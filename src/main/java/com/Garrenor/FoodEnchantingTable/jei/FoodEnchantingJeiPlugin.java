/*
 * JEI plugin that builds the food anvil recipe list. Each candidate pair goes through
 * FoodAnvilLogic.calculate, and only non-empty results are kept, so the shown outputs and costs
 * come from that logic rather than being written by hand. The candidates are equal-level bread
 * book pairs for each catalog enchantment, each of four breads with each hardness book, and one
 * rotten apple carrying all curses with a plain bread book. The category, recipes and catalyst all
 * use FoodAnvilJeiCategory.RECIPE_TYPE.
 */
package com.Garrenor.FoodEnchantingTable.jei;

import com.Garrenor.FoodEnchantingTable.anvil.FoodAnvilLogic;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

@JeiPlugin
public final class FoodEnchantingJeiPlugin implements IModPlugin {
    /**
     * Identifies this plugin to JEI and stays constant across runs.
     */
    private static final ResourceLocation UID = new ResourceLocation("foodenchantingtable", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new FoodAnvilJeiCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<FoodAnvilJeiRecipe> recipes = new ArrayList<>();

        for (FoodEnchantmentDefinition enchantment : FoodEnchantmentCatalog.all()) {
            // Runs from 1 to maxLevel - 1. With maxLevel 3, only levels 1 and 2 are paired, and no
            // pair is built at the top level.
            for (int level = 1; level < enchantment.maxLevel(); level++) {
                ItemStack left = BreadBookItem.createEnchanted(enchantment, level);
                // Built separately rather than reusing left, so the recipe holds two distinct
                // stack objects.
                ItemStack right = BreadBookItem.createEnchanted(enchantment, level);
                FoodAnvilLogic.MergeResult result = FoodAnvilLogic.calculate(left, right);
                // Pairs for which calculate returns an empty result are dropped without a display
                // entry.
                if (!result.isEmpty()) {
                    recipes.add(new FoodAnvilJeiRecipe(left, right, result.output().m_41777_(),
                            result.hungerCost(), result.saturationCost()));
                }
            }
        }

        // The first bread is a vanilla item, and the other three come from ModItems. The recipes
        // are added in this order.
        addBaguetteRecipes(recipes, new ItemStack(Items.f_42406_));
        addBaguetteRecipes(recipes, new ItemStack(ModItems.IRON_BREAD.get()));
        addBaguetteRecipes(recipes, new ItemStack(ModItems.GOLD_BREAD.get()));
        addBaguetteRecipes(recipes, new ItemStack(ModItems.DIAMOND_BREAD.get()));

        // An enchanted rotten apple carrying every curse at its stored maximum, combined with a plain bread book
        ItemStack completeCollector = new ItemStack(ModItems.ENCHANTED_ROTTEN_APPLE.get());
        // All curses are applied onto the same stack in catalog order, and enchantments that are
        // not curses are skipped.
        for (FoodEnchantmentDefinition curse : FoodEnchantmentCatalog.all()) {
            if (curse.isCurse()) {
                FoodEnchantmentStorage.apply(completeCollector, curse, curse.maxStoredLevel());
            }
        }
        FoodAnvilLogic.MergeResult gluttonyBook = FoodAnvilLogic.calculate(completeCollector,
                new ItemStack(ModItems.BREAD_BOOK.get()));
        if (!gluttonyBook.isEmpty()) {
            // Costs are shown as 0 and 0.0 whatever gluttonyBook reports. The right input is a new
            // bread book stack, not the one passed to calculate.
            recipes.add(new FoodAnvilJeiRecipe(completeCollector, new ItemStack(ModItems.BREAD_BOOK.get()), gluttonyBook.output().m_41777_(), 0, 0.0F));
        }

        registration.addRecipes(FoodAnvilJeiCategory.RECIPE_TYPE, recipes);
    }

    private static void addBaguetteRecipes(List<FoodAnvilJeiRecipe> recipes, ItemStack bread) {
        // The upper bound is inclusive, unlike the book loop, so each bread is tried with every
        // hardness level from 1 to maxLevel.
        for (int level = 1; level <= BasicFoodEnchantment.HARDNESS.maxLevel(); level++) {
            ItemStack left = bread.m_41777_();
            ItemStack right = BreadBookItem.createEnchanted(BasicFoodEnchantment.HARDNESS, level);
            FoodAnvilLogic.MergeResult result = FoodAnvilLogic.calculate(left, right);
            if (!result.isEmpty()) {
                recipes.add(new FoodAnvilJeiRecipe(left, right, result.output().m_41777_(), result.hungerCost(), result.saturationCost()));
            }
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Shows the food anvil item as the workstation for every recipe in this category.
        registration.addRecipeCatalyst(new ItemStack(ModItems.FOOD_ANVIL.get()), FoodAnvilJeiCategory.RECIPE_TYPE);
    }
}

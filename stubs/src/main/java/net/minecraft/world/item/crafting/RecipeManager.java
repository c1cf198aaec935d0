// Stand-in for Minecraft 1.20.1 RecipeManager: the level's recipes, the game's crafting recipes that the mod's rules meet.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RecipeManager {
    private static final Ingredient GOLD = Ingredient.of(Items.f_42417_);
    /**
     * Only these two recipes exist here, unlike Minecraft, whose recipes come from loaded data
     * packs.
     */
    private final List<Recipe<?>> recipes = List.of(
            new CraftingRecipe(new ItemStack(Items.f_42587_, 9), GOLD), // gold_nugget
            new CraftingRecipe(new ItemStack(Items.POWERED_RAIL, 6), // powered_rail: "X X", "X#X", "XRX"
                    GOLD, Ingredient.EMPTY, GOLD, GOLD, Ingredient.of(Items.STICK), GOLD, GOLD, Ingredient.of(Items.REDSTONE), GOLD));

    /** A crafting recipe in the host's plain form: its result and its ingredients (a shaped one's grid, empty cells too). */
    private record CraftingRecipe(ItemStack result, Ingredient... ingredients) implements Recipe<Container> {
        @Override
        public ItemStack m_8043_(RegistryAccess registryAccess) { // getResultItem
            return this.result;
        }

        @Override
        public NonNullList<Ingredient> m_7527_() { // getIngredients
            NonNullList<Ingredient> list = NonNullList.m_122780_(this.ingredients.length, Ingredient.EMPTY);
            for (int i = 0; i < this.ingredients.length; i++) {
                list.set(i, this.ingredients[i]);
            }
            return list;
        }
    }

    public Collection<Recipe<?>> m_44051_() { // getRecipes
        return this.recipes;
    }
}

// Stand-in for Minecraft 1.20.1 RecipeManager: the level's recipes, as many as the host gives it.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public Collection<Recipe<?>> m_44051_() { // getRecipes
        return Collections.unmodifiableList(this.recipes);
    }
}

// Stand-in for Minecraft 1.20.1 Recipe: only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C extends Container> {
    ItemStack m_8043_(RegistryAccess registryAccess); // getResultItem

    default NonNullList<Ingredient> m_7527_() { // getIngredients
        return NonNullList.m_122780_(0, Ingredient.EMPTY);
    }
}

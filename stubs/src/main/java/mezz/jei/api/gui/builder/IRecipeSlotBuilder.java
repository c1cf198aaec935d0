// Stand-in for the JEI API IRecipeSlotBuilder: only what the mod calls.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStack(ItemStack itemStack);

    IRecipeSlotBuilder setStandardSlotBackground();
}

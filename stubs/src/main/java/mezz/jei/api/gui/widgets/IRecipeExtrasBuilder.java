// Stand-in for the JEI API IRecipeExtrasBuilder: only what the mod calls.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.IPlaceable;

import net.minecraft.network.chat.Component;

public interface IRecipeExtrasBuilder {
    IPlaceable<?> addRecipePlusSign();

    IPlaceable<?> addRecipeArrow();

    ITextWidget addText(Component text, int maxWidth, int maxHeight);
}

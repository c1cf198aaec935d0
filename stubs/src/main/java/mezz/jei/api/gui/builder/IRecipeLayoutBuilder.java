// Stand-in for the JEI API IRecipeLayoutBuilder: only what the mod calls.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addInputSlot(int x, int y);

    IRecipeSlotBuilder addOutputSlot(int x, int y);

    void createFocusLink(IRecipeSlotBuilder... slots);
}

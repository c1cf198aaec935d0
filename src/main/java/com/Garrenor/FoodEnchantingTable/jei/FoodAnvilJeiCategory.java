/*
 * JEI category that draws one food anvil merge per FoodAnvilJeiRecipe on a 125 by 38 canvas, with
 * the food anvil item as its icon. setRecipe places the two input slots and the output slot and
 * links them. createRecipeExtras adds the plus sign, the arrow and a cost line built from the
 * recipe's hunger and saturation costs.
 */
package com.Garrenor.FoodEnchantingTable.jei;

import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.Locale;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class FoodAnvilJeiCategory extends AbstractRecipeCategory<FoodAnvilJeiRecipe> {
    /**
     * The plugin registers recipes and the catalyst under this same constant, so the category, its
     * recipes and the catalyst all share one type.
     */
    public static final RecipeType<FoodAnvilJeiRecipe> RECIPE_TYPE =
            RecipeType.create("foodenchantingtable", "food_anvil", FoodAnvilJeiRecipe.class);

    public FoodAnvilJeiCategory(IGuiHelper guiHelper) {
        super(RECIPE_TYPE,
                Component.m_237115_("jei.foodenchantingtable.food_anvil"),
                guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(ModItems.FOOD_ANVIL.get())),
                125,
                38);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FoodAnvilJeiRecipe recipe, IFocusGroup focuses) {
        // All three slots sit on row y 1, at x 1, 50 and 108. The plus sign at x 27 and the arrow
        // at x 76 fill the gaps between them.
        IRecipeSlotBuilder left = builder.addInputSlot(1, 1)
                .addItemStack(recipe.leftInput())
                .setStandardSlotBackground();

        IRecipeSlotBuilder right = builder.addInputSlot(50, 1)
                .addItemStack(recipe.rightInput())
                .setStandardSlotBackground();

        IRecipeSlotBuilder output = builder.addOutputSlot(108, 1)
                .addItemStack(recipe.output())
                .setStandardSlotBackground();

        // Links the three slots through JEI's focus link so they are treated as one focused group.
        builder.createFocusLink(left, right, output);
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, FoodAnvilJeiRecipe recipe, IFocusGroup focuses) {
        builder.addRecipePlusSign().setPosition(27, 3);
        builder.addRecipeArrow().setPosition(76, 1);
        // Locale.ROOT keeps a dot as the decimal separator. Formatter rounds half up, so a
        // saturation of 2.25F prints as 2.3. The hunger cost is passed as an int.
        Component cost = Component.m_237110_("jei.foodenchantingtable.food_anvil.cost",
                recipe.hungerCost(), String.format(Locale.ROOT, "%.1f", recipe.saturationCost()));
        // The box starts at x 2 and is 121 wide (125 - 4), so right-aligned text ends 2 pixels
        // from the right edge. y 27 puts it below the slot row, and the colour is fully opaque
        // ARGB.
        builder.addText(cost, getWidth() - 4, 10)
                .setPosition(2, 27)
                .setColor(0xFF80FF20)
                .setShadow(true)
                .setTextAlignment(HorizontalAlignment.RIGHT);
    }
}

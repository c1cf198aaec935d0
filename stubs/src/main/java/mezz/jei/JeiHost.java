// Stand-in for JEI's plugin loading (ForgePluginFinder, PluginLoader, recipe layouts): what JEI does with a mod's plugin.
package mezz.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.placement.HorizontalAlignment;
import mezz.jei.api.gui.placement.IPlaceable;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.ITextWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.ModLoader;

/**
 * Finds the {@code @JeiPlugin} classes of the loaded mods, constructs them and runs their registration calls in JEI's
 * order, keeping what they register; then lays out every recipe through its category, keeping slots, stacks and texts.
 */
public final class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper {
    public final Map<ResourceLocation, IModPlugin> plugins = new LinkedHashMap<>();
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<Object, Layout> layouts = new LinkedHashMap<>();

    public static JeiHost start() {
        JeiHost host = new JeiHost();
        for (String name : ModLoader.scanAnnotated("Lmezz/jei/api/JeiPlugin;")) {
            try {
                IModPlugin plugin = (IModPlugin) Class.forName(name).getConstructor().newInstance();
                host.plugins.put(plugin.getPluginUid(), plugin);
            } catch (ReflectiveOperationException e) {
                // A plugin that fails to construct stops the whole start here; JEI itself logs the
                // failure and goes on without that plugin.
                throw new IllegalStateException("Failed to construct JEI plugin " + name, e);
            }
        }
        host.plugins.values().forEach(plugin -> plugin.registerCategories(host));
        host.plugins.values().forEach(plugin -> plugin.registerRecipes(host));
        host.plugins.values().forEach(plugin -> plugin.registerRecipeCatalysts(host));
        // Every recipe is laid out once, up front; JEI builds a recipe's layout only when that
        // recipe is shown.
        host.recipes.forEach((type, list) -> list.forEach(recipe -> host.layouts.put(recipe, host.layout(type, recipe))));
        return host;
    }

    @SuppressWarnings("unchecked")
    private <T> Layout layout(RecipeType<T> type, Object recipe) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) this.categories.get(type);
        if (category == null) {
            throw new IllegalStateException("No category for recipe type " + type.getUid());
        }
        Layout layout = new Layout();
        // This focus group carries nothing, whereas JEI passes the focuses the player looked up.
        IFocusGroup focuses = new IFocusGroup() {
        };
        category.setRecipe(layout, (T) recipe, focuses);
        category.createRecipeExtras(layout, (T) recipe, focuses);
        return layout;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            this.categories.put(category.getRecipeType(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The icon only records the ingredient and draws nothing, unlike JEI's ingredient
        // drawable.
        return new Icon(ingredient);
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(recipes);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            this.catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(ingredient);
        }
    }

    /** A drawable ingredient: only the ingredient it shows. */
    public record Icon(Object ingredient) implements IDrawable {
    }

    /** A recipe layout: its slots in the order added, focus links and extras' texts. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeExtrasBuilder {
        public final List<SlotBuilder> inputs = new ArrayList<>();
        public final List<SlotBuilder> outputs = new ArrayList<>();
        public final List<List<IRecipeSlotBuilder>> focusLinks = new ArrayList<>();
        public final List<Component> texts = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            SlotBuilder slot = new SlotBuilder(x, y);
            this.inputs.add(slot);
            return slot;
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            SlotBuilder slot = new SlotBuilder(x, y);
            this.outputs.add(slot);
            return slot;
        }

        @Override
        public void createFocusLink(IRecipeSlotBuilder... slots) {
            this.focusLinks.add(List.of(slots));
        }

        @Override
        public IPlaceable<?> addRecipePlusSign() {
            return new Widget();
        }

        @Override
        public IPlaceable<?> addRecipeArrow() {
            return new Widget();
        }

        @Override
        public ITextWidget addText(Component text, int maxWidth, int maxHeight) {
            // maxWidth and maxHeight are ignored here; JEI fits the text into that area.
            this.texts.add(text);
            return new Widget();
        }
    }

    /** A recipe slot: position and the stacks it cycles through. */
    public static final class SlotBuilder implements IRecipeSlotBuilder {
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();

        SlotBuilder(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            this.stacks.add(itemStack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // The background request is dropped, so no slot background is recorded.
            return this;
        }
    }

    /** A placed widget: drawing does nothing here. */
    private static final class Widget implements ITextWidget {
        @Override
        public ITextWidget setPosition(int x, int y) {
            return this;
        }

        @Override
        public ITextWidget setColor(int color) {
            return this;
        }

        @Override
        public ITextWidget setShadow(boolean shadow) {
            return this;
        }

        @Override
        public ITextWidget setTextAlignment(HorizontalAlignment horizontalAlignment) {
            return this;
        }
    }
}

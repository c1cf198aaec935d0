// Stand-in for the JEI API RecipeType: only what the mod calls.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

/**
 * Equal only to itself; JEI's RecipeType compares by uid.
 */
public final class RecipeType<T> {
    private final ResourceLocation uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(new ResourceLocation(nameSpace, path), recipeClass);
    }

    public ResourceLocation getUid() {
        return this.uid;
    }
}

/*
 * Shared FoodProperties constants for the mod's edible items and bookshelves. Most are built by
 * combinedFood from a nutrition value and a target saturation total, while BREAD_BOOK,
 * BREAD_BOOKSHELF and MILK_BOOKSHELF pass a modifier directly.
 */
package com.Garrenor.FoodEnchantingTable.item;

import net.minecraft.world.food.FoodProperties;

public final class FoodValues {
    /**
     * Nutrition 8 with modifier 0.5625 is what combinedFood(8, 9.0F) would produce, the same
     * values as IRON_BREAD.
     */
    public static final FoodProperties BREAD_BOOK = new FoodProperties.Builder()
            .m_38760_(8)
            .m_38758_(0.5625F)
            .m_38767_();

    public static final FoodProperties HONEY_BREAD_BOOK = combinedFood(14, 10.2F);

    public static final FoodProperties IRON_BREAD = combinedFood(8, 9.0F);

    public static final FoodProperties GOLD_BREAD = combinedFood(10, 12.0F);

    public static final FoodProperties DIAMOND_BREAD = combinedFood(15, 18.0F);

    public static final FoodProperties BAGUETTE = combinedFood(5, 6.0F);
    /**
     * 15 × 0.6 × 2 gives 18 saturation points, the same as MILK_BOOKSHELF.
     */
    public static final FoodProperties BREAD_BOOKSHELF = new FoodProperties.Builder()
            .m_38760_(15)
            .m_38758_(0.6F)
            .m_38767_();

    public static final FoodProperties APPLE_BOOKSHELF = combinedFood(9, 8.4F);

    public static final FoodProperties MELON_BOOKSHELF = combinedFood(7, 7.2F);

    public static final FoodProperties SWEET_BERRIES_BOOKSHELF = combinedFood(7, 6.4F);

    public static final FoodProperties GLOW_BERRIES_BOOKSHELF = combinedFood(10, 9.4F);

    public static final FoodProperties PUMPKIN_BOOKSHELF = combinedFood(17, 19.2F);

    public static final FoodProperties MILK_BOOKSHELF = new FoodProperties.Builder()
            .m_38760_(15)
            .m_38758_(0.6F)
            .m_38767_();

    public static final FoodProperties HONEY_BOOKSHELF = combinedFood(21, 19.2F);

    public static final FoodProperties CAKE_BOOKSHELF = combinedFood(17, 19.6F);

    public static final FoodProperties CARROT_BOOKSHELF = combinedFood(18, 21.6F);

    public static final FoodProperties POTATO_BOOKSHELF = combinedFood(9, 9.6F);

    private FoodValues() {
    }

    /**
     * Inverts points = nutrition × modifier × 2: for HONEY_BREAD_BOOK, 10.2 / 28 ≈ 0.364. A
     * nutrition of 0 divides by zero, which in float arithmetic gives Infinity or NaN instead of
     * throwing.
     */
    private static FoodProperties combinedFood(int nutrition, float finalSaturationPoints) {
        float saturationModifier = finalSaturationPoints / (nutrition * 2.0F);
        return new FoodProperties.Builder()
                .m_38760_(nutrition)
                .m_38758_(saturationModifier)
                .m_38767_();
    }
}

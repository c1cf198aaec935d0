/*
 * Enumerates the ten bookshelf categories, each tied to a bookmark index, an enchantment pool id
 * and a UI color, and builds translation keys from the constant's name. A static block indexes the
 * constants by bookmark, so byBookmarkIndex and ordered read them in bookmark order rather than
 * declaration order.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum FoodBookshelfType {
    MISC(0, FoodEnchantmentPools.BASIC, 0xFFB99A63),
    FRUIT(1, FoodEnchantmentPools.FRUIT, 0xFFD94A4A),
    VEGETABLE(2, FoodEnchantmentPools.VEGETABLE, 0xFF5EAD55),
    MEAT(3, FoodEnchantmentPools.MEAT, 0xFF9E4B3D),
    SEAFOOD(4, FoodEnchantmentPools.SEAFOOD, 0xFF4A8FD9),
    DESSERT(5, FoodEnchantmentPools.DESSERT, 0xFFD986C7),
    ENDER(6, FoodEnchantmentPools.ENDER, 0xFF8B5CC7),
    GLITTERING(7, FoodEnchantmentPools.GLITTERING, 0xFFE2B93F),
    CORRUPTED(8, FoodEnchantmentPools.CORRUPTED, 0xFF8B6A55),
    SPECIAL(9, FoodEnchantmentPools.SPECIAL, 0xFFE6C84F);

    public static final int BOOKMARK_COUNT = FoodEnchantingRules.BOOKMARK_COUNT;

    private static final FoodBookshelfType[] BY_BOOKMARK = new FoodBookshelfType[BOOKMARK_COUNT];
    private static final List<FoodBookshelfType> ORDERED;

    static {
        for (FoodBookshelfType type : values()) {
            // Each bookmarkIndex must be below BOOKMARK_COUNT or class initialization fails; a
            // second constant with the same index would overwrite the first.
            BY_BOOKMARK[type.bookmarkIndex] = type;
        }
        // List.copyOf rejects nulls, so every index from 0 to BOOKMARK_COUNT - 1 must be claimed
        // by some constant.
        ORDERED = List.copyOf(Arrays.asList(BY_BOOKMARK));
    }

    private final int bookmarkIndex;
    private final ResourceLocation poolId;
    private final int uiColor;

    FoodBookshelfType(int bookmarkIndex, ResourceLocation poolId, int uiColor) {
        this.bookmarkIndex = bookmarkIndex;
        this.poolId = poolId;
        this.uiColor = uiColor;
    }

    public int bookmarkIndex() {
        return bookmarkIndex;
    }

    public ResourceLocation poolId() {
        return poolId;
    }

    public int uiColor() {
        return uiColor;
    }

    public String shelfCategoryTranslationKey() {
        // Locale.ROOT keeps the lowercasing independent of the default locale, so SEAFOOD yields
        // bookshelf_category.foodenchantingtable.seafood.
        return "bookshelf_category.foodenchantingtable." + name().toLowerCase(Locale.ROOT);
    }

    public String bookmarkTranslationKey() {
        return "food_enchantment_bookmark.foodenchantingtable." + name().toLowerCase(Locale.ROOT);
    }

    public Component displayName() {
        return Component.m_237115_(shelfCategoryTranslationKey());
    }

    public Component bookmarkDisplayName() {
        return Component.m_237115_(bookmarkTranslationKey());
    }

    public static FoodBookshelfType byBookmarkIndex(int index) {
        // Any out-of-range index, such as -1 or 10, falls back to MISC instead of throwing.
        if (index < 0 || index >= BY_BOOKMARK.length) {
            return MISC;
        }
        return BY_BOOKMARK[index];
    }

    public static List<FoodBookshelfType> ordered() {
        return ORDERED;
    }
}

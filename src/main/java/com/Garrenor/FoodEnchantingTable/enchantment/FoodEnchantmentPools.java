/*
 * Declares the pool ids, all in the foodenchantingtable namespace. BASIC is special-cased by
 * pointsFor and used by FoodBookshelfType.MISC.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.resources.ResourceLocation;

public final class FoodEnchantmentPools {
    public static final ResourceLocation BASIC = id("basic");
    public static final ResourceLocation FRUIT = id("fruit");
    public static final ResourceLocation MEAT = id("meat");
    public static final ResourceLocation SEAFOOD = id("seafood");
    public static final ResourceLocation VEGETABLE = id("vegetable");
    public static final ResourceLocation DESSERT = id("dessert");
    public static final ResourceLocation ENDER = id("ender");
    public static final ResourceLocation MISC = id("misc");
    public static final ResourceLocation GLITTERING = id("glittering");
    public static final ResourceLocation CORRUPTED = id("corrupted");
    public static final ResourceLocation SPECIAL = id("special");

    private FoodEnchantmentPools() {
    }

    private static ResourceLocation id(String path) {
        // The path must use characters that ResourceLocation accepts, or the constructor throws
        // during class initialization and every constant is lost.
        return new ResourceLocation("foodenchantingtable", path);
    }
}

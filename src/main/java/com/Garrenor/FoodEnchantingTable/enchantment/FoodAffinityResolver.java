/*
 * Maps an item stack to a FoodCategory in a fixed order. Empty stacks go to MISC, and items
 * implementing FoodAffinityProvider answer for themselves. Then explicit item lists are checked,
 * and finally the item's registry path is scanned for keywords. The first match wins.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 为原版食物推断类别，并允许第三方食物通过 {@link FoodAffinityProvider} 接管。
 */
public final class FoodAffinityResolver {
    /**
     * Private constructor; the class only offers the static resolve.
     */
    private FoodAffinityResolver() {}

    /** 返回食物所属类别；空物品或无法识别时回到杂项。 */
    public static FoodCategory resolve(ItemStack stack) {
        // An empty stack returns before its item is inspected.
        if (stack.m_41619_()) {
            return FoodCategory.MISC;
        }
        // The provider's answer is returned as is, with no fallback to the checks below.
        if (stack.m_41720_() instanceof FoodAffinityProvider provider) {
            return provider.getFoodCategory(stack);
        }
        if (stack.m_150930_(Items.f_42619_) || stack.m_150930_(Items.f_42620_)
                || stack.m_150930_(Items.f_42674_) || stack.m_150930_(Items.f_42675_)
                || stack.m_150930_(Items.f_42732_)) {
            return FoodCategory.VEGETABLE;
        }
        if (stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42780_)
                || stack.m_150930_(Items.f_151079_) || stack.m_150930_(Items.f_42575_)) {
            return FoodCategory.FRUIT;
        }
        if (stack.m_150930_(Items.f_42730_)) {
            return FoodCategory.ENDER;
        }
        if (stack.m_150930_(Items.f_42579_) || stack.m_150930_(Items.f_42580_)
                || stack.m_150930_(Items.f_42485_) || stack.m_150930_(Items.f_42486_)
                || stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42582_)
                || stack.m_150930_(Items.f_42658_) || stack.m_150930_(Items.f_42659_)
                || stack.m_150930_(Items.f_42697_) || stack.m_150930_(Items.f_42698_)) {
            return FoodCategory.MEAT;
        }
        if (stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42530_)
                || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42531_)
                || stack.m_150930_(Items.f_42528_) || stack.m_150930_(Items.f_42529_)
                || stack.m_150930_(Items.f_42576_)) {
            return FoodCategory.SEAFOOD;
        }
        if (stack.m_150930_(Items.f_42572_) || stack.m_150930_(Items.f_42502_)
                || stack.m_150930_(Items.f_42687_) || stack.m_150930_(Items.f_42787_)) {
            return FoodCategory.DESSERT;
        }

        // 未列出的食物按注册名中的关键词推断类别。
        String path = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_()
                .toLowerCase(Locale.ROOT);
        // Keywords are matched against the path lowercased with Locale.ROOT, so results do not
        // depend on the default locale; ENDER is tried first, so a path containing both chorus and
        // apple resolves to ENDER.
        if (path.contains("chorus") || path.contains("ender")) return FoodCategory.ENDER;
        // Matching is by substring, so a path with apple anywhere in it, such as an apple pie,
        // resolves to FRUIT before the dessert check sees pie.
        if (path.contains("apple") || path.contains("berries") || path.contains("berry") || path.contains("melon")) {
            return FoodCategory.FRUIT;
        }
        if (path.contains("carrot") || path.contains("potato") || path.contains("beetroot") || path.contains("pumpkin")) {
            return FoodCategory.VEGETABLE;
        }
        if (path.contains("fish") || path.contains("cod") || path.contains("salmon") || path.contains("kelp")) {
            return FoodCategory.SEAFOOD;
        }
        if (path.contains("beef") || path.contains("pork") || path.contains("chicken") || path.contains("mutton")
                || path.contains("rabbit") || path.contains("meat")) {
            return FoodCategory.MEAT;
        }
        if (path.contains("cookie") || path.contains("cake") || path.contains("pie") || path.contains("honey")
                || path.contains("candy") || path.contains("sweet")) {
            return FoodCategory.DESSERT;
        }
        // A path matching no keyword falls back to MISC.
        return FoodCategory.MISC;
    }
}

/*
 * Defines two creative tabs through a deferred register and fills them in a fixed order. The books
 * tab lists the plain and honey bread books, then every enchanted bread book and every permitted
 * honey bread book for each pool in ENCHANTMENT_POOL_ORDER, at every level, and finally the
 * gluttony bread book. The content tab lists bookshelves by id, then weapons, breads, apples, the
 * golden carrot and the blocks. Both tabs read ModItems only inside suppliers and display
 * generators, so items are looked up after registration rather than when the class loads.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPools;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.HoneyBreadBookItem;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs
{
    /**
     * Registered under the same namespace as the blocks; register(IEventBus) must attach this to
     * the mod event bus before the tabs exist.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "foodenchantingtable");

    /**
     * The icon is a supplier, so ModItems.BREAD_BOOK.get() runs only when the icon is first
     * needed, after items are registered. The display lambda ignores its parameters and always
     * produces the same list.
     */
    public static final RegistryObject<CreativeModeTab> FOOD_ENCHANTMENT_BOOKS_TAB =
            CREATIVE_MODE_TABS.register("food_enchantment_books", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.foodenchantingtable.enchantment_books"))
                    .m_257737_(() -> new ItemStack(ModItems.BREAD_BOOK.get()))
                    .m_257501_((parameters, output) -> populateEnchantmentBooks(output))
                    .m_257652_());

    public static final RegistryObject<CreativeModeTab> FOOD_ENCHANTING_CONTENT_TAB =
            CREATIVE_MODE_TABS.register("food_enchanting", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.foodenchantingtable.food_enchanting"))
                    .m_257737_(() -> new ItemStack(ModItems.FOOD_ENCHANTING_TABLE.get()))
                    .m_257501_((parameters, output) -> populateContent(output))
                    .m_257652_());

    /**
     * An alias for the same RegistryObject, not a third tab; both names resolve to the one
     * "food_enchanting" tab.
     */
    public static final RegistryObject<CreativeModeTab> FOOD_ENCHANTING_TAB = FOOD_ENCHANTING_CONTENT_TAB;

    /**
     * Sets the order in which pools appear in the books tab. A catalog definition whose pool is
     * not in this list never gets a book.
     */
    private static final List<ResourceLocation> ENCHANTMENT_POOL_ORDER = List.of(
            FoodEnchantmentPools.BASIC,
            FoodEnchantmentPools.FRUIT,
            FoodEnchantmentPools.VEGETABLE,
            FoodEnchantmentPools.MEAT,
            FoodEnchantmentPools.SEAFOOD,
            FoodEnchantmentPools.DESSERT,
            FoodEnchantmentPools.ENDER,
            FoodEnchantmentPools.GLITTERING,
            FoodEnchantmentPools.CORRUPTED,
            FoodEnchantmentPools.SPECIAL);

    /**
     * Ids are resolved at display time by acceptById, so an id with no registered item is skipped
     * without error and the others keep their order.
     */
    private static final List<String> BOOKSHELF_ORDER = List.of(
            "bread_bookshelf",
            "apple_bookshelf",
            "melon_bookshelf",
            "sweet_berries_bookshelf",
            "glow_berries_bookshelf",
            "pumpkin_bookshelf",
            "carrot_bookshelf",
            "potato_bookshelf",
            "baked_potato_bookshelf",
            "beetroot_bookshelf",
            "raw_meat_bookshelf",
            "cooked_meat_bookshelf",
            "raw_fish_bookshelf",
            "cooked_fish_bookshelf",
            "dried_kelp_bookshelf",
            "pufferfish_bookshelf",
            "honey_bookshelf",
            "milk_bookshelf",
            "cake_bookshelf",
            "cookie_bookshelf",
            "chorus_fruit_bookshelf",
            "poisonous_potato_bookshelf",
            "rotten_flesh_bookshelf",
            "spider_eye_bookshelf",
            "golden_chiseled_bookshelf");

    private ModCreativeTabs()
    {
    }

    /**
     * The catalog is scanned once per pool, so books are grouped by pool and keep catalog order
     * within each pool. For example, a FRUIT definition with maxLevel 3 yields three stacks at
     * levels 1, 2 and 3, placed after every BASIC book; a maxLevel of 0 yields none.
     */
    private static void populateEnchantmentBooks(CreativeModeTab.Output output)
    {
        output.m_246326_(ModItems.BREAD_BOOK.get());
        output.m_246326_(ModItems.HONEY_BREAD_BOOK.get());

        for (ResourceLocation pool : ENCHANTMENT_POOL_ORDER)
        {
            for (FoodEnchantmentDefinition definition : FoodEnchantmentCatalog.all())
            {
                if (!definition.poolId().equals(pool))
                {
                    continue;
                }

                // Levels start at 1 and include maxLevel, so there is one stack per level.
                for (int level = 1; level <= definition.maxLevel(); level++)
                {
                    output.m_246342_(BreadBookItem.createEnchanted(definition, level));
                }
            }
        }

        // Honey bread books skip curses and Purification
        for (ResourceLocation pool : ENCHANTMENT_POOL_ORDER)
        {
            // The second pass repeats the pool grouping for honey bread books, so all honey books
            // follow all plain enchanted books rather than being interleaved with them.
            for (FoodEnchantmentDefinition definition : FoodEnchantmentCatalog.all())
            {
                // A definition is dropped if it belongs to another pool, is a curse, or has the
                // same id as DessertFoodEnchantment.PURIFICATION; the comparison uses the id, not
                // object identity.
                if (!definition.poolId().equals(pool)
                        || definition.isCurse()
                        || definition.id().equals(DessertFoodEnchantment.PURIFICATION.id()))
                {
                    continue;
                }

                for (int level = 1; level <= definition.maxLevel(); level++)
                {
                    output.m_246342_(HoneyBreadBookItem.createEnchanted(definition, level));
                }
            }
        }

        // The gluttony bread book is always added last, after both enchanted passes.
        output.m_246326_(ModItems.GLUTTONY_BREAD_BOOK.get());
    }

    /**
     * The order here is the tab order: bookshelves in BOOKSHELF_ORDER, then baguettes and blades,
     * breads, apples, the golden carrot, and the table, anvil and cookie blocks.
     */
    private static void populateContent(CreativeModeTab.Output output)
    {
        for (String id : BOOKSHELF_ORDER)
        {
            acceptById(output, id);
        }

        output.m_246326_(ModItems.BAGUETTE.get());
        output.m_246326_(ModItems.IRON_BAGUETTE.get());
        output.m_246326_(ModItems.GOLD_BAGUETTE.get());
        output.m_246326_(ModItems.DIAMOND_BAGUETTE.get());
        output.m_246326_(ModItems.NETHERITE_BAGUETTE.get());
        output.m_246326_(ModItems.GLUTTONY_BLADE.get());
        output.m_246326_(ModItems.IRON_BREAD.get());
        output.m_246326_(ModItems.GOLD_BREAD.get());
        output.m_246326_(ModItems.DIAMOND_BREAD.get());

        output.m_246326_(ModItems.ROTTEN_APPLE.get());
        output.m_246326_(ModItems.EVIL_APPLE.get());
        output.m_246326_(ModItems.ENCHANTED_ROTTEN_APPLE.get());
        // These two entries go through acceptById, so they appear only if an item with that path
        // is registered; the items around them use ModItems fields directly.
        acceptById(output, "modular_enchanted_golden_apple");

        acceptById(output, "enchanted_golden_carrot");
        output.m_246326_(ModItems.FOOD_ENCHANTING_TABLE.get());
        output.m_246326_(ModItems.FOOD_ANVIL.get());
        output.m_246326_(ModItems.COOKIE_BLOCK.get());
        output.m_246326_(ModItems.COOKIE_BRICKS.get());
    }

    // Adds the item with this path if it is registered; unknown ids are skipped
    private static void acceptById(CreativeModeTab.Output output, String path)
    {
        // The path is joined to the mod namespace, so it must not include a namespace prefix of
        // its own.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("foodenchantingtable", path));
        // The item is added only if it is non-null and not Items.f_41852_, the two results treated
        // here as an unknown id.
        if (item != null && item != Items.f_41852_)
        {
            output.m_246326_(item);
        }
    }

    /**
     * Returns true unconditionally; it reads no state.
     */
    public static boolean managesContentOrdering()
    {
        return true;
    }

    /**
     * Must run on the mod event bus before creative-tab registration; otherwise both
     * RegistryObjects stay unresolved.
     */
    public static void register(IEventBus modEventBus)
    {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}

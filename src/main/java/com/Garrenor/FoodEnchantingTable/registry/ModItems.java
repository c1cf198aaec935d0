/*
 * Declares the mod's items and queues each one on a single Forge deferred item register under the
 * foodenchantingtable namespace. Each static field holds a RegistryObject handle, and the lambda
 * passed with it does not run here. It runs later, when Forge fires the item registration event,
 * so items and their properties are only built then. Block items read their block through
 * ModBlocks handles inside those lambdas, which relies on Forge registering blocks before items.
 * Nothing is registered until register is called with the mod event bus.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.item.BaguetteItem;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.EnchantedRottenAppleItem;
import com.Garrenor.FoodEnchantingTable.item.EvilAppleItem;
import com.Garrenor.FoodEnchantingTable.item.FoodBookshelfBlockItem;
import com.Garrenor.FoodEnchantingTable.item.FoodValues;
import com.Garrenor.FoodEnchantingTable.item.GluttonyBladeItem;
import com.Garrenor.FoodEnchantingTable.item.GluttonyBreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.HoneyBreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.RottenAppleItem;
import com.Garrenor.FoodEnchantingTable.item.TieredBaguetteItem;

import java.util.function.Supplier;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Every handle below is attached to this register, so its id becomes
     * foodenchantingtable:<name>.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "foodenchantingtable");

    /**
     * Calling get() on any of these handles before the item registration event has run fails, so
     * other code should only resolve them after registration.
     */
    public static final RegistryObject<Item> BREAD_BOOK =
            ITEMS.register("bread_book", () -> new BreadBookItem(new Item.Properties().m_41489_(FoodValues.BREAD_BOOK)));
    public static final RegistryObject<Item> HONEY_BREAD_BOOK =
            ITEMS.register("honey_bread_book", () -> new HoneyBreadBookItem(new Item.Properties().m_41489_(FoodValues.HONEY_BREAD_BOOK)));
    /**
     * The three metal breads are plain Item instances with only a FoodValues entry, so they have
     * no behaviour of their own beyond that.
     */
    public static final RegistryObject<Item> IRON_BREAD =
            ITEMS.register("iron_bread", () -> new Item(new Item.Properties().m_41489_(FoodValues.IRON_BREAD)));
    public static final RegistryObject<Item> GOLD_BREAD =
            ITEMS.register("gold_bread", () -> new Item(new Item.Properties().m_41489_(FoodValues.GOLD_BREAD)));
    public static final RegistryObject<Item> DIAMOND_BREAD =
            ITEMS.register("diamond_bread", () -> new Item(new Item.Properties().m_41489_(FoodValues.DIAMOND_BREAD)));
    /**
     * The base baguette is a BaguetteItem that gets both FoodValues.BAGUETTE and the value 16
     * through m_41503_. The tiered versions below use TieredBaguetteItem and get no FoodValues
     * entry.
     */
    public static final RegistryObject<Item> BAGUETTE =
            ITEMS.register("baguette", () -> new BaguetteItem(new Item.Properties().m_41489_(FoodValues.BAGUETTE).m_41503_(16)));
    /**
     * Each tiered baguette passes its tier's m_6609_ value halved with integer division, so an odd
     * value drops the remainder: 251 / 2 gives 125. The two trailing doubles rise in declaration
     * order, from 0.15/0.08 for iron up to 0.3/0.2 for netherite. The values 3 and -2.4F stay the
     * same across all four.
     */
    public static final RegistryObject<Item> IRON_BAGUETTE =
            ITEMS.register("iron_baguette", () -> new TieredBaguetteItem(Tiers.IRON, 3, -2.4F, new Item.Properties().m_41503_(Tiers.IRON.m_6609_() / 2), 0.15D, 0.08D));
    public static final RegistryObject<Item> GOLD_BAGUETTE =
            ITEMS.register("gold_baguette", () -> new TieredBaguetteItem(Tiers.GOLD, 3, -2.4F, new Item.Properties().m_41503_(Tiers.GOLD.m_6609_() / 2), 0.18D, 0.15D));
    public static final RegistryObject<Item> DIAMOND_BAGUETTE =
            ITEMS.register("diamond_baguette", () -> new TieredBaguetteItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties().m_41503_(Tiers.DIAMOND.m_6609_() / 2), 0.24D, 0.16D));
    /**
     * Only the netherite baguette adds m_41486_() to its properties, as the gluttony blade below
     * also does.
     */
    public static final RegistryObject<Item> NETHERITE_BAGUETTE =
            ITEMS.register("netherite_baguette", () -> new TieredBaguetteItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41503_(Tiers.NETHERITE.m_6609_() / 2).m_41486_(), 0.3D, 0.2D));
    /**
     * The three apple items build their FoodProperties inline instead of taking them from
     * FoodValues. All three share Rarity.RARE and 0.3F. The evil apple passes 10 where the others
     * pass 2, and the evil and enchanted rotten apples add m_38765_() before the closing
     * m_38767_().
     */
    public static final RegistryObject<Item> ROTTEN_APPLE =
            ITEMS.register("rotten_apple", () -> new RottenAppleItem(
                    new Item.Properties()
                            .m_41497_(Rarity.RARE)
                            .m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38767_())));
    public static final RegistryObject<Item> EVIL_APPLE =
            ITEMS.register("evil_apple", () -> new EvilAppleItem(
                    new Item.Properties()
                            .m_41497_(Rarity.RARE)
                            .m_41489_(new FoodProperties.Builder().m_38760_(10).m_38758_(0.3F).m_38765_().m_38767_())));
    public static final RegistryObject<Item> ENCHANTED_ROTTEN_APPLE =
            ITEMS.register("enchanted_rotten_apple", () -> new EnchantedRottenAppleItem(
                    new Item.Properties()
                            .m_41497_(Rarity.RARE)
                            .m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38765_().m_38767_())));
    /**
     * Both gluttony items use Rarity.EPIC with m_41487_(1), and neither is given food properties
     * here.
     */
    public static final RegistryObject<Item> GLUTTONY_BREAD_BOOK =
            ITEMS.register("gluttony_bread_book", () -> new GluttonyBreadBookItem(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1)));
    /**
     * The blade receives Tiers.NETHERITE itself rather than a value derived from it, unlike the
     * tiered baguettes.
     */
    public static final RegistryObject<Item> GLUTTONY_BLADE =
            ITEMS.register("gluttony_blade", () -> new GluttonyBladeItem(Tiers.NETHERITE, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1)));
    /**
     * Bookshelf items go through registerBookshelfItem, so both the block lookup and the
     * properties are resolved only when the item lambda runs.
     */
    public static final RegistryObject<Item> BREAD_BOOKSHELF =
            registerBookshelfItem("bread_bookshelf", ModBlocks.BREAD_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.BREAD_BOOKSHELF));
    public static final RegistryObject<Item> APPLE_BOOKSHELF =
            registerBookshelfItem("apple_bookshelf", ModBlocks.APPLE_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.APPLE_BOOKSHELF));
    public static final RegistryObject<Item> MELON_BOOKSHELF =
            registerBookshelfItem("melon_bookshelf", ModBlocks.MELON_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.MELON_BOOKSHELF));
    public static final RegistryObject<Item> SWEET_BERRIES_BOOKSHELF =
            registerBookshelfItem("sweet_berries_bookshelf", ModBlocks.SWEET_BERRIES_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.SWEET_BERRIES_BOOKSHELF));
    public static final RegistryObject<Item> GLOW_BERRIES_BOOKSHELF =
            registerBookshelfItem("glow_berries_bookshelf", ModBlocks.GLOW_BERRIES_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.GLOW_BERRIES_BOOKSHELF));
    public static final RegistryObject<Item> PUMPKIN_BOOKSHELF =
            registerBookshelfItem("pumpkin_bookshelf", ModBlocks.PUMPKIN_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.PUMPKIN_BOOKSHELF));
    public static final RegistryObject<Item> MILK_BOOKSHELF =
            registerBookshelfItem("milk_bookshelf", ModBlocks.MILK_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.MILK_BOOKSHELF));
    public static final RegistryObject<Item> HONEY_BOOKSHELF =
            registerBookshelfItem("honey_bookshelf", ModBlocks.HONEY_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.HONEY_BOOKSHELF));
    public static final RegistryObject<Item> CAKE_BOOKSHELF =
            registerBookshelfItem("cake_bookshelf", ModBlocks.CAKE_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.CAKE_BOOKSHELF));
    public static final RegistryObject<Item> CARROT_BOOKSHELF =
            registerBookshelfItem("carrot_bookshelf", ModBlocks.CARROT_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.CARROT_BOOKSHELF));
    public static final RegistryObject<Item> POTATO_BOOKSHELF =
            registerBookshelfItem("potato_bookshelf", ModBlocks.POTATO_BOOKSHELF, () -> new Item.Properties().m_41489_(FoodValues.POTATO_BOOKSHELF));
    /**
     * Plain BlockItem with default properties. ModBlocks.FOOD_ANVIL.get() must stay inside the
     * lambda, because calling it while this class initialises would hit a block handle that is not
     * filled yet.
     */
    public static final RegistryObject<Item> FOOD_ANVIL =
            ITEMS.register("food_anvil", () -> new BlockItem(ModBlocks.FOOD_ANVIL.get(), new Item.Properties()));
    public static final RegistryObject<Item> FOOD_ENCHANTING_TABLE =
            ITEMS.register("food_enchanting_table", () -> new BlockItem(ModBlocks.FOOD_ENCHANTING_TABLE.get(), new Item.Properties()));
    public static final RegistryObject<Item> COOKIE_BLOCK =
            ITEMS.register("cookie_block", () -> new BlockItem(ModBlocks.COOKIE_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> COOKIE_BRICKS =
            ITEMS.register("cookie_bricks", () -> new BlockItem(ModBlocks.COOKIE_BRICKS.get(), new Item.Properties()));

    /**
     * Only static members, so instances are never needed.
     */
    private ModItems() {
    }

    /**
     * Wraps a bookshelf block handle and a properties supplier into a FoodBookshelfBlockItem
     * registration. Taking a Supplier instead of a ready Properties keeps property creation inside
     * the deferred lambda, next to block.get(). The wildcard bound lets handles typed as any
     * FoodBookshelfBlock subclass be passed.
     */
    private static RegistryObject<Item> registerBookshelfItem(String name, RegistryObject<? extends FoodBookshelfBlock> block,
                                                              Supplier<Item.Properties> properties) {
        return ITEMS.register(name, () -> new FoodBookshelfBlockItem(block.get(), properties.get()));
    }

    /**
     * Must be called with the mod event bus while the mod is being constructed, so the register
     * can hook the registration event. Without this call none of the handles above is ever filled.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}

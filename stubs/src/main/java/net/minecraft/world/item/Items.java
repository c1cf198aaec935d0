// Stand-in for Minecraft 1.20.1 Items: the vanilla items the mod and the host's data name, registered as minecraft:<name>.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_42406_ = register("bread", food(Foods.BREAD)); // BREAD
    public static final Item f_42410_ = register("apple", food(Foods.APPLE)); // APPLE
    public static final Item f_42417_ = register("gold_ingot", plain()); // GOLD_INGOT
    public static final Item f_42587_ = register("gold_nugget", plain()); // GOLD_NUGGET
    public static final Item f_41912_ = register("gold_block", new BlockItem(Blocks.f_50074_, new Item.Properties())); // GOLD_BLOCK
    public static final Item f_151053_ = register("raw_gold", plain()); // RAW_GOLD
    public static final Item f_150997_ = register("raw_gold_block", new BlockItem(Blocks.f_152600_, new Item.Properties())); // RAW_GOLD_BLOCK
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41489_(Foods.GOLDEN_APPLE))); // GOLDEN_APPLE
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41489_(Foods.ENCHANTED_GOLDEN_APPLE)) {
        @Override
        public boolean m_5812_(ItemStack stack) { // isFoil
            return true;
        }
    }); // ENCHANTED_GOLDEN_APPLE
    public static final Item f_42546_ = register("glistering_melon_slice", plain()); // GLISTERING_MELON_SLICE
    public static final Item f_42677_ = register("golden_carrot", food(Foods.GOLDEN_CARROT)); // GOLDEN_CARROT
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16))); // BUCKET
    /**
     * This bucket has no food properties, so use passes and it cannot be drunk, whereas
     * Minecraft's milk bucket is drunk, clears effects and returns an empty bucket.
     */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1))); // MILK_BUCKET
    public static final Item f_42590_ = register("glass_bottle", plain()); // GLASS_BOTTLE
    /**
     * This is a plain food item, eaten in 32 ticks with no bottle left over, whereas Minecraft's
     * honey bottle takes 40 ticks, removes poison and gives back a glass bottle.
     */
    public static final Item f_42787_ = register("honey_bottle", new Item(new Item.Properties().m_41489_(Foods.HONEY_BOTTLE).m_41487_(16))); // HONEY_BOTTLE
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1))); // POTION
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)) {
        @Override
        public boolean m_5812_(ItemStack stack) { // isFoil
            return true;
        }
    }); // ENCHANTED_BOOK
    public static final Item f_42534_ = register("lapis_lazuli", plain()); // LAPIS_LAZULI
    public static final Item f_42619_ = register("carrot", food(Foods.CARROT)); // CARROT
    public static final Item f_42620_ = register("potato", food(Foods.POTATO)); // POTATO
    public static final Item f_42674_ = register("baked_potato", food(Foods.BAKED_POTATO)); // BAKED_POTATO
    public static final Item f_42675_ = register("poisonous_potato", food(Foods.POISONOUS_POTATO)); // POISONOUS_POTATO
    public static final Item f_42732_ = register("beetroot", food(Foods.BEETROOT)); // BEETROOT
    public static final Item f_42780_ = register("sweet_berries", food(Foods.SWEET_BERRIES)); // SWEET_BERRIES
    public static final Item f_151079_ = register("glow_berries", food(Foods.GLOW_BERRIES)); // GLOW_BERRIES
    public static final Item f_42575_ = register("melon_slice", food(Foods.MELON_SLICE)); // MELON_SLICE
    public static final Item f_42730_ = register("chorus_fruit", food(Foods.CHORUS_FRUIT)); // CHORUS_FRUIT
    public static final Item f_42579_ = register("beef", food(Foods.BEEF)); // BEEF
    public static final Item f_42580_ = register("cooked_beef", food(Foods.COOKED_BEEF)); // COOKED_BEEF
    public static final Item f_42485_ = register("porkchop", food(Foods.PORKCHOP)); // PORKCHOP
    public static final Item f_42486_ = register("cooked_porkchop", food(Foods.COOKED_PORKCHOP)); // COOKED_PORKCHOP
    public static final Item f_42581_ = register("chicken", food(Foods.CHICKEN)); // CHICKEN
    public static final Item f_42582_ = register("cooked_chicken", food(Foods.COOKED_CHICKEN)); // COOKED_CHICKEN
    public static final Item f_42658_ = register("rabbit", food(Foods.RABBIT)); // RABBIT
    public static final Item f_42659_ = register("cooked_rabbit", food(Foods.COOKED_RABBIT)); // COOKED_RABBIT
    public static final Item f_42697_ = register("mutton", food(Foods.MUTTON)); // MUTTON
    public static final Item f_42698_ = register("cooked_mutton", food(Foods.COOKED_MUTTON)); // COOKED_MUTTON
    public static final Item f_42526_ = register("cod", food(Foods.COD)); // COD
    public static final Item f_42530_ = register("cooked_cod", food(Foods.COOKED_COD)); // COOKED_COD
    public static final Item f_42527_ = register("salmon", food(Foods.SALMON)); // SALMON
    public static final Item f_42531_ = register("cooked_salmon", food(Foods.COOKED_SALMON)); // COOKED_SALMON
    public static final Item f_42528_ = register("tropical_fish", food(Foods.TROPICAL_FISH)); // TROPICAL_FISH
    public static final Item f_42529_ = register("pufferfish", food(Foods.PUFFERFISH)); // PUFFERFISH
    public static final Item f_42576_ = register("dried_kelp", food(Foods.DRIED_KELP)); // DRIED_KELP
    public static final Item f_42572_ = register("cookie", food(Foods.f_38827_)); // COOKIE
    public static final Item f_42502_ = register("cake", new BlockItem(Blocks.f_50145_, new Item.Properties().m_41487_(1))); // CAKE
    public static final Item f_42687_ = register("pumpkin_pie", food(Foods.PUMPKIN_PIE)); // PUMPKIN_PIE
    /**
     * This is only a TieredItem: it gets 250 durability from the tier, but unlike Minecraft's
     * pickaxe it has no attack modifiers, no faster mining and no wear when it breaks blocks.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new TieredItem(Tiers.IRON, new Item.Properties()));
    public static final Item STICK = register("stick", plain());
    public static final Item REDSTONE = register("redstone", plain());
    public static final Item POWERED_RAIL = register("powered_rail", plain());

    static {
        // The other vanilla items that the host's loot tables name.
        for (String name : List.of("oak_sapling", "iron_boots", "splash_potion", "iron_nugget", "ender_pearl", "string",
                "quartz", "obsidian", "crying_obsidian", "fire_charge", "leather", "soul_sand", "nether_brick", "spectral_arrow",
                "gravel", "blackstone", "saddle", "music_disc_otherside", "music_disc_13", "music_disc_cat", "name_tag",
                "golden_horse_armor", "iron_horse_armor", "diamond_horse_armor", "iron_ingot", "wheat", "coal", "melon_seeds",
                "pumpkin_seeds", "beetroot_seeds", "bone", "gunpowder", "rotten_flesh")) {
            // Each of these items gets default properties, so it stacks to 64 and places nothing,
            // whereas in Minecraft an ender pearl stacks to 16, a saddle, horse armor or music
            // disc stacks to 1, and obsidian, gravel, soul sand and the sapling are block items.
            register(name, plain());
        }
    }

    private static Item plain() {
        return new Item(new Item.Properties());
    }

    private static Item food(FoodProperties food) {
        return new Item(new Item.Properties().m_41489_(food));
    }

    private static Item register(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", name), item);
    }
}

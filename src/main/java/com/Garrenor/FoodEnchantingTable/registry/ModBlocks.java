/*
 * Declares the mod's blocks in one Forge deferred register under the "foodenchantingtable"
 * namespace: food bookshelves, a food anvil, a food enchanting table and two cookie blocks. Each
 * field holds a RegistryObject whose supplier builds the block only when Forge runs block
 * registration, so calling get() on a field before then fails. register(IEventBus) must be called
 * with the mod event bus before that event. Most food bookshelves go through
 * registerFoodBookshelf, which pairs a properties supplier with a FoodBookshelfType.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.block.BreadBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodAnvilBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodEnchantingTableBlock;
import com.Garrenor.FoodEnchantingTable.block.MilkBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks
{
    /**
     * Every field below registers into this one register, and each path becomes the registry name
     * foodenchantingtable:<path>. DeferredRegister rejects a path that is registered twice, so
     * every path must be unique.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "foodenchantingtable");

    /**
     * The bread and milk bookshelves call their own constructors, which take only properties and
     * no FoodBookshelfType, so they bypass registerFoodBookshelf.
     */
    public static final RegistryObject<BreadBookshelfBlock> BREAD_BOOKSHELF =
            BLOCKS.register("bread_bookshelf", () -> new BreadBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_)));

    /**
     * The four fruit shelves share FoodBookshelfType.FRUIT and start from the same Blocks.f_50186_
     * base; only the glow berries shelf changes its properties further.
     */
    public static final RegistryObject<FoodBookshelfBlock> APPLE_BOOKSHELF =
            registerFoodBookshelf("apple_bookshelf", FoodBookshelfType.FRUIT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50186_));

    public static final RegistryObject<FoodBookshelfBlock> MELON_BOOKSHELF =
            registerFoodBookshelf("melon_bookshelf", FoodBookshelfType.FRUIT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50186_));

    public static final RegistryObject<FoodBookshelfBlock> SWEET_BERRIES_BOOKSHELF =
            registerFoodBookshelf("sweet_berries_bookshelf", FoodBookshelfType.FRUIT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50186_));

    /**
     * After the shared base, m_60953_ is given a function that returns 14 for every block state,
     * so the value never depends on state.
     */
    public static final RegistryObject<FoodBookshelfBlock> GLOW_BERRIES_BOOKSHELF =
            registerFoodBookshelf("glow_berries_bookshelf", FoodBookshelfType.FRUIT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50186_).m_60953_(state -> 14));

    public static final RegistryObject<FoodBookshelfBlock> PUMPKIN_BOOKSHELF =
            registerFoodBookshelf("pumpkin_bookshelf", FoodBookshelfType.VEGETABLE, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50133_));

    /**
     * The honey, milk and cake shelves and both cookie blocks start from Blocks.f_50335_ and then
     * replace the sound type with m_60918_. Of these, only honey and cake are DESSERT-type
     * shelves.
     */
    public static final RegistryObject<FoodBookshelfBlock> HONEY_BOOKSHELF =
            registerFoodBookshelf("honey_bookshelf", FoodBookshelfType.DESSERT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(SoundType.f_56745_));

    public static final RegistryObject<MilkBookshelfBlock> MILK_BOOKSHELF =
            BLOCKS.register("milk_bookshelf", () -> new MilkBookshelfBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(SoundType.f_56745_)));

    public static final RegistryObject<FoodBookshelfBlock> CAKE_BOOKSHELF =
            registerFoodBookshelf("cake_bookshelf", FoodBookshelfType.DESSERT, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(SoundType.f_56745_));

    /**
     * Carrot and potato share the VEGETABLE type and the Blocks.f_50705_ base; pumpkin is also
     * VEGETABLE but starts from Blocks.f_50133_.
     */
    public static final RegistryObject<FoodBookshelfBlock> CARROT_BOOKSHELF =
            registerFoodBookshelf("carrot_bookshelf", FoodBookshelfType.VEGETABLE, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50705_));

    public static final RegistryObject<FoodBookshelfBlock> POTATO_BOOKSHELF =
            registerFoodBookshelf("potato_bookshelf", FoodBookshelfType.VEGETABLE, () -> BlockBehaviour.Properties.m_60926_(Blocks.f_50705_));

    public static final RegistryObject<FoodAnvilBlock> FOOD_ANVIL =
            BLOCKS.register("food_anvil", () -> new FoodAnvilBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50322_)));

    public static final RegistryObject<FoodEnchantingTableBlock> FOOD_ENCHANTING_TABLE =
            BLOCKS.register("food_enchanting_table", () -> new FoodEnchantingTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50201_)));

    /**
     * The cookie blocks are plain Block instances with no custom class, so their behaviour comes
     * only from the properties chain.
     */
    public static final RegistryObject<Block> COOKIE_BLOCK =
            BLOCKS.register("cookie_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(SoundType.f_56736_)));

    // Full volume, lowered pitch for a heavier brick sound
    private static final SoundType HEAVY_COOKIE_BRICKS_SOUND = new SoundType(
            1.0F,
            0.65F,
            SoundEvents.f_215713_,
            SoundEvents.f_215717_,
            SoundEvents.f_215716_,
            SoundEvents.f_215715_,
            SoundEvents.f_215714_);

    /**
     * The lambda reads HEAVY_COOKIE_BRICKS_SOUND only when the block is built, and all cookie
     * bricks share that single SoundType instance.
     */
    public static final RegistryObject<Block> COOKIE_BRICKS =
            BLOCKS.register("cookie_bricks", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50335_).m_60918_(HEAVY_COOKIE_BRICKS_SOUND)));

    private ModBlocks()
    {
    }

    /**
     * Taking a Supplier delays building the Properties until the registry supplier runs at
     * registration time, rather than when ModBlocks is loaded. Each block construction gets its
     * own object from properties.get().
     */
    private static RegistryObject<FoodBookshelfBlock> registerFoodBookshelf(String name, FoodBookshelfType type,
                                                                            Supplier<BlockBehaviour.Properties> properties)
    {
        return BLOCKS.register(name, () -> new FoodBookshelfBlock(properties.get(), type));
    }

    /**
     * Attaches the deferred register to the mod event bus; without this call none of the
     * RegistryObjects above ever resolve.
     */
    public static void register(IEventBus modEventBus)
    {
        BLOCKS.register(modEventBus);
    }
}

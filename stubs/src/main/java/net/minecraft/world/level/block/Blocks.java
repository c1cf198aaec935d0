// Stand-in for Minecraft 1.20.1 Blocks: only what the mod calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Several are plain Block here, e.g. cake, torches, fire, chorus flower and chiseled bookshelf,
 * without the bites, facing, age or slot states Minecraft gives them.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().noCollission()));
    public static final Block STONE = register("stone", new Block(Properties.of().m_60913_(1.5F, 6.0F).m_60999_()));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.of().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_))); // OAK_PLANKS
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.of().m_60978_(0.2F)));
    public static final Block WATER = register("water", fluid(Fluids.WATER, Properties.of().noCollission().m_60978_(100.0F)));
    public static final Block LAVA = register("lava", fluid(Fluids.LAVA, Properties.of().noCollission().m_60978_(100.0F).m_60953_(state -> 15)));
    public static final Block f_50335_ = register("hay_block", new Block(Properties.of().m_60978_(0.5F))); // HAY_BLOCK
    public static final Block f_50074_ = register("gold_block", new Block(Properties.of().m_60913_(3.0F, 6.0F).m_60999_())); // GOLD_BLOCK
    public static final Block f_152600_ = register("raw_gold_block", new Block(Properties.of().m_60913_(5.0F, 6.0F).m_60999_())); // RAW_GOLD_BLOCK
    public static final Block f_50145_ = register("cake", new Block(Properties.of().m_60978_(0.5F).m_60918_(SoundType.f_56745_))); // CAKE
    public static final Block f_50623_ = register("grindstone", new GrindstoneBlock(Properties.of().m_60913_(2.0F, 6.0F).m_60999_())); // GRINDSTONE
    public static final Block f_50186_ = register("melon", new Block(Properties.of().m_60978_(1.0F).m_60918_(SoundType.f_56736_))); // MELON
    public static final Block f_50133_ = register("pumpkin", new Block(Properties.of().m_60978_(1.0F).m_60918_(SoundType.f_56736_))); // PUMPKIN
    public static final Block f_50322_ = register("anvil", new AnvilBlock(Properties.of().m_60913_(5.0F, 1200.0F).m_60999_())); // ANVIL
    public static final Block f_50201_ = register("enchanting_table", new EnchantmentTableBlock(Properties.of().m_60913_(5.0F, 1200.0F).m_60999_().m_60953_(state -> 7))); // ENCHANTING_TABLE
    public static final Block f_244299_ = register("chiseled_bookshelf", new Block(Properties.of().m_60978_(1.5F).m_60918_(SoundType.f_56736_))); // CHISELED_BOOKSHELF
    public static final Block f_50577_ = register("dried_kelp_block", new Block(Properties.of().m_60913_(0.5F, 2.5F))); // DRIED_KELP_BLOCK
    public static final Block f_50491_ = register("chorus_flower", new Block(Properties.of().m_60978_(0.4F).m_60918_(SoundType.f_56736_))); // CHORUS_FLOWER
    public static final Block f_50450_ = register("magma_block", new Block(Properties.of().m_60978_(0.5F).m_60999_().m_60953_(state -> 3))); // MAGMA_BLOCK
    /**
     * Only the lit state exists, with no block entity, unlike Minecraft's campfires, which also
     * have facing, signal-fire and waterlogged states and cook items.
     */
    public static final Block f_50683_ = register("campfire", lit(true, Properties.of().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_(litLight(15)))); // CAMPFIRE
    public static final Block f_50684_ = register("soul_campfire", lit(true, Properties.of().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_60953_(litLight(10)))); // SOUL_CAMPFIRE
    public static final Block f_50083_ = register("fire", new Block(Properties.of().noCollission().m_60953_(state -> 15))); // FIRE
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.of().noCollission().m_60953_(state -> 10))); // SOUL_FIRE
    public static final Block f_50081_ = register("torch", new Block(Properties.of().noCollission().m_60953_(state -> 14).m_60918_(SoundType.f_56736_))); // TORCH
    public static final Block f_50082_ = register("wall_torch", new Block(Properties.of().noCollission().m_60953_(state -> 14).m_60918_(SoundType.f_56736_))); // WALL_TORCH
    public static final Block f_50139_ = register("soul_torch", new Block(Properties.of().noCollission().m_60953_(state -> 10).m_60918_(SoundType.f_56736_))); // SOUL_TORCH
    public static final Block f_50140_ = register("soul_wall_torch", new Block(Properties.of().noCollission().m_60953_(state -> 10).m_60918_(SoundType.f_56736_))); // SOUL_WALL_TORCH
    /**
     * Only the lit state, no facing or block entity, unlike Minecraft's furnace, blast furnace and
     * smoker.
     */
    public static final Block f_50094_ = register("furnace", lit(false, Properties.of().m_60978_(3.5F).m_60999_().m_60953_(litLight(13)))); // FURNACE
    public static final Block f_50620_ = register("blast_furnace", lit(false, Properties.of().m_60978_(3.5F).m_60999_().m_60953_(litLight(13)))); // BLAST_FURNACE
    public static final Block f_50619_ = register("smoker", lit(false, Properties.of().m_60978_(3.5F).m_60999_().m_60953_(litLight(13)))); // SMOKER

    static {
        BlockTags.f_13035_.bind(List.of(OAK_LEAVES));
    }

    private static Block register(String name, Block block) {
        return Registry.m_122965_(BuiltInRegistries.BLOCK, new ResourceLocation("minecraft", name), block);
    }

    private static ToIntFunction<BlockState> litLight(int light) {
        return state -> state.m_61143_(BlockStateProperties.f_61443_) ? light : 0;
    }

    private static Block lit(boolean litByDefault, Properties properties) {
        return new Block(properties) {
            {
                m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61443_, litByDefault));
            }

            @Override
            protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
                builder.m_61104_(BlockStateProperties.f_61443_);
            }
        };
    }

    /**
     * The fluid's default state comes back for every block state, with no level property, unlike
     * Minecraft's liquid blocks, whose level picks the fluid state.
     */
    private static Block fluid(Fluid fluid, Properties properties) {
        return new Block(properties) {
            @Override
            public FluidState getFluidState(BlockState state) {
                return fluid.defaultFluidState();
            }
        };
    }
}

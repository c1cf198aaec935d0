/*
 * Advances a raw fish shelf toward a cooked shelf while heat is nearby, and toward a rotten flesh
 * shelf while there is none, working once per second on the server. Each pass calls findBestHeat:
 * a matching fluid anywhere in the 5×5×5 cube around the shelf gives a cook time of 10 seconds;
 * otherwise the fastest source among the three blocks straight below wins, as rated by
 * classifyDirectHeat. Cooking raises cookProgress by the reciprocal of that time and spoiling
 * raises spoilSeconds by one, and the two never advance in the same pass. Both counters are saved,
 * so progress survives reloads and neither counter resets when heat comes or goes.
 */
package com.Garrenor.FoodEnchantingTable.block.entity;

import com.Garrenor.FoodEnchantingTable.block.DualFoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.FoodBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.RawFishBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.registry.CorruptedContent;
import com.Garrenor.FoodEnchantingTable.registry.FishShelfContent;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;

public final class RawFishBookshelfBlockEntity extends BlockEntity {
    /**
     * Spoil-stage thresholds: below 200 seconds the stage is 0, from 200 it is 1, from 400 it is
     * 2, and at 600 (FULL_SPOIL_SECONDS) the shelf becomes rotten.
     */
    private static final int FIRST_SPOIL_STAGE_SECONDS = 200;
    private static final int SECOND_SPOIL_STAGE_SECONDS = 400;
    private static final int FULL_SPOIL_SECONDS = 10 * 60;

    /**
     * Block tag that data packs can fill so extra blocks count as 45-second heat sources.
     */
    private static final TagKey<Block> GENERIC_HEAT_SOURCES = TagKey.m_203882_(
            Registries.f_256747_, new ResourceLocation("foodenchantingtable", "heat_sources")
    );

    /**
     * Seconds spent with no heat found; it only grows, and heat only pauses it.
     */
    private int spoilSeconds;
    /**
     * Fraction cooked, kept within 0.0 to 1.0.
     */
    private double cookProgress;

    public RawFishBookshelfBlockEntity(BlockPos pos, BlockState state) {
        super(FishShelfContent.rawFishBookshelfBlockEntityType(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, RawFishBookshelfBlockEntity blockEntity) {
        // Runs only on the server and only when game time is a multiple of 20, so each increment
        // of the counters stands for one second of 20 ticks.
        if (level.f_46443_ || level.m_46467_() % 20L != 0L) {
            return;
        }
        // Skips the pass if the block here is no longer the raw fish shelf, for example while it
        // is being replaced.
        if (!state.m_60713_(FishShelfContent.rawFishBookshelf())) {
            return;
        }

        HeatMatch heat = findBestHeat(level, pos);
        if (heat != null) {
            // Example: a 45-second source adds 1/45 per pass, so the cook stage turns on after 23
            // passes (about 0.511) and the shelf cooks after roughly 45 passes.
            blockEntity.cookProgress = Math.min(1.0D, blockEntity.cookProgress + (1.0D / heat.requiredSeconds()));
            // The visible half-cooked stage is set only once, when progress first reaches 0.5.
            if (blockEntity.cookProgress >= 0.5D && state.m_61143_(RawFishBookshelfBlock.COOK_STAGE) == 0) {
                state = state.m_61124_(RawFishBookshelfBlock.COOK_STAGE, 1);
                level.m_7731_(pos, state, 3);
            }
            if (blockEntity.cookProgress >= 1.0D) {
                DualFoodBookshelfBlock cooked = FishShelfContent.cookedFishBookshelf();
                if (cooked != null) {
                    // Returns at once, because replacing the block discards this entity; if no
                    // cooked shelf is registered, progress stays at 1.0 and the same check repeats
                    // on each later pass.
                    level.m_46597_(pos, cooked.m_49966_());
                    return;
                }
            }
            blockEntity.m_6596_();
            return;
        }

        // Reached only when no heat was found, so time spent near heat never counts toward
        // spoiling.
        blockEntity.spoilSeconds++;
        if (blockEntity.spoilSeconds >= FULL_SPOIL_SECONDS) {
            FoodBookshelfBlock rotten = CorruptedContent.rottenFleshBookshelf();
            if (rotten != null) {
                // If no rotten shelf is registered, the shelf stays at spoil stage 2 while the
                // counter keeps rising.
                level.m_46597_(pos, rotten.m_49966_());
                return;
            }
        }

        // Example: 199 seconds gives stage 0, 250 gives stage 1 and 450 gives stage 2.
        int desiredStage = blockEntity.spoilSeconds >= SECOND_SPOIL_STAGE_SECONDS
                ? 2
                : blockEntity.spoilSeconds >= FIRST_SPOIL_STAGE_SECONDS ? 1 : 0;
        // The state is written only when the stage actually changes, which avoids a block update
        // on every pass.
        if (state.m_61143_(RawFishBookshelfBlock.SPOIL_STAGE) != desiredStage) {
            level.m_7731_(pos, state.m_61124_(RawFishBookshelfBlock.SPOIL_STAGE, desiredStage), 3);
        }
        blockEntity.m_6596_();
    }

    @Nullable
    private static HeatMatch findBestHeat(Level level, BlockPos shelfPos) {
        // Scans 125 positions, the shelf's own included, and returns on the first matching fluid,
        // since 10 seconds is the fastest cook time.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos check = shelfPos.m_7918_(dx, dy, dz);
                    if (level.m_6425_(check).m_205070_(FluidTags.f_13132_)) {
                        return new HeatMatch(10);
                    }
                }
            }
        }

        int bestSeconds = Integer.MAX_VALUE;
        // Checks one to three blocks straight down and keeps the smallest positive time, so blocks
        // in between do not shield a source; a 70-second source one block below and a 20-second
        // source three below give 20.
        for (int distance = 1; distance <= 3; distance++) {
            BlockPos checkPos = shelfPos.m_6625_(distance);
            BlockState heatState = level.m_8055_(checkPos);
            int seconds = classifyDirectHeat(level, checkPos, heatState);
            if (seconds > 0) {
                bestSeconds = Math.min(bestSeconds, seconds);
            }
        }

        return bestSeconds == Integer.MAX_VALUE ? null : new HeatMatch(bestSeconds);
    }

    // Seconds needed to cook over this block, or -1 if it gives no heat.
    private static int classifyDirectHeat(Level level, BlockPos pos, BlockState state) {
        Block block = state.m_60734_();
        // The checks run in order and the first match wins, so a block listed here keeps its fixed
        // time even if it is also in the heat-source tag.
        if (block == Blocks.f_50450_) {
            return 20;
        }
        // This pair and the later trio count only when the state has the boolean property and it
        // is true.
        if ((block == Blocks.f_50683_ || block == Blocks.f_50684_)
                && state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) {
            return 30;
        }
        if (block == Blocks.f_50083_ || block == Blocks.f_50084_) {
            return 45;
        }
        if (block == Blocks.f_50081_ || block == Blocks.f_50139_ || block == Blocks.f_50082_
                || block == Blocks.f_50140_) {
            return 70;
        }
        if (state.m_204336_(GENERIC_HEAT_SOURCES)) {
            return 45;
        }
        if ((block == Blocks.f_50094_ || block == Blocks.f_50620_ || block == Blocks.f_50619_)
                && state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) {
            return 45;
        }

        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        // The name fallback covers only light-emitting blocks from namespaces other than
        // "minecraft".
        if (key == null || "minecraft".equals(key.m_135827_()) || state.getLightEmission(level, pos) <= 0) {
            return -1;
        }
        String path = key.m_135815_().toLowerCase(Locale.ROOT);
        // Example: a block whose path is "brick_oven" that gives off light rates 45; the same
        // block with light emission 0 was already rejected and rates -1.
        if (path.contains("heater")
                || path.contains("heat")
                || path.contains("kiln")
                || path.contains("oven")
                || path.contains("stove")
                || path.contains("burner")
                || path.contains("boiler")
                || path.contains("furnace")
                || path.contains("smelter")
                || path.contains("forge")
                || path.contains("firebox")
                || path.contains("flame")) {
            return 45;
        }
        return -1;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("SpoilSeconds", this.spoilSeconds);
        tag.m_128347_("CookProgress", this.cookProgress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys read as 0, and saved values are clamped, with spoilSeconds at least 0 and
        // cookProgress between 0.0 and 1.0.
        this.spoilSeconds = Math.max(0, tag.m_128451_("SpoilSeconds"));
        this.cookProgress = Math.max(0.0D, Math.min(1.0D, tag.m_128459_("CookProgress")));
    }

    /**
     * requiredSeconds is always positive here (10 or a classified time above 0), so the division
     * in serverTick never divides by zero.
     */
    private record HeatMatch(int requiredSeconds) {
    }
}

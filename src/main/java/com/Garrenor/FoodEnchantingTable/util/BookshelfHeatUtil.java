/*
 * Works out how many seconds a bookshelf takes to heat from what surrounds it. A fluid tagged
 * f_13132_ anywhere in the 5x5x5 cube centred on the shelf returns 10 at once. Otherwise
 * classifyDirectHeat rates each of the three blocks straight below, and the smallest positive time
 * wins. -1 means no heat source was found.
 */
package com.Garrenor.FoodEnchantingTable.util;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;

public final class BookshelfHeatUtil {
    private static final TagKey<Block> MOD_HEAT_SOURCES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("foodenchantingtable", "heat_sources"));
    private static final TagKey<Block> FORGE_HEAT_SOURCES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "heat_sources"));

    private BookshelfHeatUtil() {}

    // Seconds needed to heat the shelf, or -1 when no heat source is found
    public static int requiredSeconds(Level level, BlockPos shelfPos) {
        // The cube covers 125 positions, offsets -2 to 2 on each axis, including the shelf's own
        // position.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // An early return is correct here because 10 is below every time
                    // classifyDirectHeat can give (20, 30, 45 or 70).
                    if (level.m_6425_(shelfPos.m_7918_(dx, dy, dz)).m_205070_(FluidTags.f_13132_)) return 10;
                }
            }
        }
        // Otherwise look at up to three blocks directly below and take the fastest source
        int best = Integer.MAX_VALUE;
        // Distance does not change the time: a block rated 70 at distance 1 and a block rated 45
        // at distance 3 give 45.
        for (int distance = 1; distance <= 3; distance++) {
            BlockPos pos = shelfPos.m_6625_(distance);
            int seconds = classifyDirectHeat(level, pos, level.m_8055_(pos));
            // Skips the -1 that classifyDirectHeat returns for an unrated block.
            if (seconds > 0) {
                best = Math.min(best, seconds);
            }
        }
        return best == Integer.MAX_VALUE ? -1 : best;
    }

    /**
     * Checks run in order and the first match wins, so a listed vanilla block keeps its own time
     * even if it is also in a heat tag.
     */
    private static int classifyDirectHeat(Level level, BlockPos pos, BlockState state) {
        Block block = state.m_60734_();
        if (block == Blocks.f_50450_) return 20;
        // These blocks count only when their state carries property f_61443_ and that property is
        // true.
        if ((block == Blocks.f_50683_ || block == Blocks.f_50684_) && state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) return 30;
        if (block == Blocks.f_50083_ || block == Blocks.f_50084_) return 45;
        if (block == Blocks.f_50081_ || block == Blocks.f_50139_ || block == Blocks.f_50082_ || block == Blocks.f_50140_) return 70;
        // Membership in either the mod's or the forge heat_sources block tag gives a flat 45.
        if (state.m_204336_(MOD_HEAT_SOURCES) || state.m_204336_(FORGE_HEAT_SOURCES)) return 45;
        if ((block == Blocks.f_50094_ || block == Blocks.f_50620_ || block == Blocks.f_50619_) && state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_)) return 45;
        // Light-emitting modded blocks whose id suggests a heater
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        // Blocks in the minecraft namespace are skipped, and the block must emit light at this
        // position.
        if (key != null && !"minecraft".equals(key.m_135827_()) && state.getLightEmission(level, pos) > 0) {
            String path = key.m_135815_().toLowerCase(Locale.ROOT);
            // This is a substring test on the lowercased path, so an id such as brick_oven matches
            // through "oven".
            if (path.contains("heater") || path.contains("heat") || path.contains("kiln") || path.contains("oven") || path.contains("stove") || path.contains("burner") || path.contains("boiler") || path.contains("furnace") || path.contains("smelter") || path.contains("forge") || path.contains("firebox") || path.contains("flame")) {
                return 45;
            }
        }
        // A -1 here is ignored by requiredSeconds.
        return -1;
    }
}

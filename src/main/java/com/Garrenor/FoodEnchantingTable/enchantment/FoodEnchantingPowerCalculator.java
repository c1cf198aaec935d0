/*
 * Measures the power around a food enchanting table. It visits a fixed list of shelf offsets
 * nearest first, counts shelves whose inner neighbor cell passes the path check, and sums their
 * base power and per-pool points. Fully charged golden shelves are also searched for catalyst
 * items. The totals become a FoodEnchantingPowerSnapshot, together with a bitmask of bookmark
 * pages whose pool has points.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public final class FoodEnchantingPowerCalculator {
    /**
     * Built once: 80 offsets covering two layers of the ring-2 and ring-3 squares around the
     * table.
     */
    private static final List<BlockPos> SHELF_OFFSETS = createShelfOffsets();

    private FoodEnchantingPowerCalculator() {
    }

    public static FoodEnchantingPowerSnapshot scan(LevelReader level, BlockPos tablePos) {
        int basePower = 0;
        int countedShelves = 0;
        boolean hasGoldenAppleCatalyst = false;
        boolean hasGoldenCarrotCatalyst = false;
        boolean hasEnchantedGoldenAppleCatalyst = false;
        Map<ResourceLocation, Integer> poolPoints = new LinkedHashMap<>();

        for (BlockPos offset : SHELF_OFFSETS) {
            // Only counted shelves use up MAX_SCANNED_SHELVES; skipped blocks do not. Because of
            // the sort order, the farthest shelves are the ones dropped.
            if (countedShelves >= FoodEnchantingRules.MAX_SCANNED_SHELVES) {
                break;
            }

            BlockPos shelfPos = tablePos.m_121955_(offset);
            BlockState shelfState = level.m_8055_(shelfPos);
            if (!(shelfState.m_60734_() instanceof FoodEnchantingShelf shelf)) {
                continue;
            }
            if (!hasClearPath(level, tablePos, offset)) {
                continue;
            }

            countedShelves++;
            // Negative base power from a shelf is treated as zero, so it cannot cancel other
            // shelves.
            basePower += Math.max(0, shelf.getBaseFoodEnchantingPower(shelfState, level, shelfPos));
            for (FoodEnchantmentPoolContribution contribution : shelf.getFoodEnchantmentPoolContributions(shelfState, level, shelfPos)) {
                poolPoints.merge(contribution.poolId(), Math.max(0, contribution.points()), Integer::sum);
            }

            // Catalysts need a full Level, not just a reader, because isFullyCharged takes one.
            // The flags are OR-ed, so any matching slot on any counted shelf keeps them set.
            if (level instanceof Level actualLevel
                    && level.m_7702_(shelfPos) instanceof GoldenChiseledBookshelfBlockEntity goldenShelf
                    && goldenShelf.isFullyCharged(actualLevel)) {
                for (int slot = 0; slot < goldenShelf.m_6643_(); slot++) {
                    ItemStack stored = goldenShelf.m_8020_(slot);
                    hasGoldenAppleCatalyst |= stored.m_150930_(Items.f_42436_)
                            || stored.m_150930_(Items.f_42437_)
                            || stored.m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem());
                    hasGoldenCarrotCatalyst |= stored.m_150930_(Items.f_42677_)
                            || stored.m_150930_(GlitteringContent.enchantedGoldenCarrotItem());
                    // The items tested here also satisfy the apple test above, so they set both
                    // flags at once.
                    hasEnchantedGoldenAppleCatalyst |= stored.m_150930_(Items.f_42437_)
                            || stored.m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem());
                }
            }
        }

        int activePoolMask = 0;
        for (FoodBookshelfType type : FoodBookshelfType.ordered()) {
            // Bit positions follow bookmarkIndex, so fruit points alone give mask 0b10. MISC's bit
            // depends on BASIC entries in poolPoints, not on basePower.
            if (poolPoints.getOrDefault(type.poolId(), 0) > 0) {
                activePoolMask |= 1 << type.bookmarkIndex();
            }
        }

        return new FoodEnchantingPowerSnapshot(basePower, poolPoints, hasGoldenAppleCatalyst,
                hasGoldenCarrotCatalyst, hasEnchantedGoldenAppleCatalyst, activePoolMask);
    }

    private static List<BlockPos> createShelfOffsets() {
        List<BlockPos> result = new ArrayList<>();
        for (int y = 0; y <= 1; y++) {
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    int ring = Math.max(Math.abs(x), Math.abs(z));
                    // Rings 0 and 1 are skipped, so cells within one block of the table are never
                    // shelf positions.
                    if (ring == 2 || ring == 3) {
                        result.add(new BlockPos(x, y, z));
                    }
                }
            }
        }

        // Sorted nearest first by horizontal squared distance, with ties broken by lower layer,
        // then x, then z. For example, (2,0,0) at 4 precedes (2,0,1) at 5, which precedes (2,1,1).
        result.sort(Comparator
                .comparingInt((BlockPos pos) -> pos.m_123341_() * pos.m_123341_() + pos.m_123343_() * pos.m_123343_())
                .thenComparingInt(Vec3i::m_123342_)
                .thenComparingInt(Vec3i::m_123341_)
                .thenComparingInt(Vec3i::m_123343_));
        return List.copyOf(result);
    }

    private static boolean hasClearPath(LevelReader level, BlockPos tablePos, BlockPos offset) {
        int steps = Math.max(Math.abs(offset.m_123341_()), Math.abs(offset.m_123343_()));
        // Steps is 2 or 3, never zero. Because rint rounds halves to even, offset (2,y,1) gives
        // gap (1,y,0) and (3,y,2) gives (1,y,1). Only this one cell next to the table is tested,
        // not the whole line.
        int gapX = (int) Math.rint((double) offset.m_123341_() / steps);
        int gapZ = (int) Math.rint((double) offset.m_123343_() / steps);
        return level.m_8055_(tablePos.m_7918_(gapX, offset.m_123342_(), gapZ)).m_60795_();
    }
}

/*
 * Cooks potato bookshelves over time on the server. Positions enter a per-dimension map of cooking
 * progress when a cookable shelf is placed, or when a player scan finds one with positive required
 * heat seconds. Every 20 level ticks, onLevelTick adds 1/requiredSeconds to each loaded entry. A
 * plain shelf becomes the cooking variant at 0.5 and the baked variant at 1.0, when those blocks
 * exist. The map is held in one static field shared by all handlers.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.registry.EnderExpansionContent;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.util.BookshelfHeatUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Tracks cooking progress of heated potato bookshelves and swaps them to their cooking and baked variants. */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PotatoBookshelfCookingEvents {
    /**
     * Keyed by dimension key, then by BlockPos packed to a long with m_121878_. Values are
     * progress, capped at 1.0.
     */
    private static final Map<ResourceKey<Level>, Map<Long, Double>> PROGRESS = new HashMap<>();

    private PotatoBookshelfCookingEvents() {
    }

    @SubscribeEvent
    public static void onPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockState state = event.getPlacedBlock();
        if (isCookablePotatoShelf(state)) {
            // putIfAbsent keeps existing progress when a position is already tracked.
            progress(level).putIfAbsent(event.getPos().m_121878_(), 0.0D);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs on the server, in the END phase, when f_19797_ is a multiple of 100.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || event.player.f_19797_ % 100 != 0) {
            return;
        }
        if (!(event.player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        BlockPos center = event.player.m_20183_();
        Map<Long, Double> map = progress(level);
        // Scans a 25 x 13 x 25 box (8125 positions) around the player. This picks up shelves that
        // were heated after placement or that were never registered.
        for (int dx = -12; dx <= 12; dx++) {
            for (int dy = -6; dy <= 6; dy++) {
                for (int dz = -12; dz <= 12; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    if (isCookablePotatoShelf(state) && BookshelfHeatUtil.requiredSeconds(level, pos) > 0) {
                        map.putIfAbsent(pos.m_121878_(), 0.0D);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || event.level.m_46467_() % 20L != 0L) {
            return;
        }
        if (!(event.level instanceof ServerLevel level)) {
            return;
        }
        // Uses get rather than computeIfAbsent, so a dimension with nothing tracked is skipped
        // without creating a map.
        Map<Long, Double> map = PROGRESS.get(level.m_46472_());
        if (map == null || map.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<Long, Double>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, Double> entry = iterator.next();
            BlockPos pos = BlockPos.m_122022_(entry.getKey());
            // Positions in unloaded chunks keep their progress and are checked again on a later
            // pass.
            if (!level.m_46749_(pos)) {
                continue;
            }
            BlockState state = level.m_8055_(pos);
            if (!isCookablePotatoShelf(state)) {
                // Removing through the iterator drops shelves that were broken or already baked,
                // without a ConcurrentModificationException.
                iterator.remove();
                continue;
            }

            int requiredSeconds = BookshelfHeatUtil.requiredSeconds(level, pos);
            // An unheated shelf neither gains nor loses progress.
            if (requiredSeconds <= 0) {
                continue;
            }

            // Each pass adds one second's share. With requiredSeconds 4, the value goes 0.25, 0.5,
            // 0.75, 1.0, so the shelf turns to cooking on pass two and to baked on pass four.
            double value = Math.min(1.0D, entry.getValue() + 1.0D / requiredSeconds);
            entry.setValue(value);
            Block cooking = EnderExpansionContent.cookingPotatoBookshelf();
            Block baked = EnderExpansionContent.bakedPotatoBookshelf();
            // Baking also stops tracking the position. The cooking swap applies only to the plain
            // POTATO_BOOKSHELF, so a shelf that is already cooking is not reset each pass. If the
            // baked block is null, the entry stays at 1.0.
            if (value >= 1.0D && baked != null) {
                level.m_46597_(pos, baked.m_49966_());
                iterator.remove();
            } else if (value >= 0.5D && cooking != null
                    && state.m_60713_(ModBlocks.POTATO_BOOKSHELF.get())) {
                level.m_46597_(pos, cooking.m_49966_());
            }
        }
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Appends one dark gray translated line to the potato bookshelf item's tooltip.
        if (ModItems.POTATO_BOOKSHELF.isPresent() && stack.m_150930_(ModItems.POTATO_BOOKSHELF.get())) {
            event.getToolTip().add(Component.m_237115_("tooltip.foodenchantingtable.potato_bookshelf.cooking")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    private static boolean isCookablePotatoShelf(BlockState state) {
        Block cooking = EnderExpansionContent.cookingPotatoBookshelf();
        // && binds tighter than ||, so this means (plain shelf registered and matching) or
        // (cooking block present and matching). The baked variant is not cookable.
        return ModBlocks.POTATO_BOOKSHELF.isPresent() && state.m_60713_(ModBlocks.POTATO_BOOKSHELF.get())
                || cooking != null && state.m_60713_(cooking);
    }

    private static Map<Long, Double> progress(ServerLevel level) {
        // Creates the dimension's map on first use.
        return PROGRESS.computeIfAbsent(level.m_46472_(), ignored -> new HashMap<>());
    }
}

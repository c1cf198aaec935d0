/*
 * Grants two advancements from inventory contents on a throttled server player tick. One is for
 * any stack whose effective greed-curse level is positive. The other is for the modular golden
 * apple item carrying every required enchantment. onPlayerTick skips an advancement that is
 * already done, inventoryMatches scans slots with a predicate, and award completes every
 * criterion. An advancement id missing from the server's list counts as not done, and award then
 * returns without effect.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Awards advancements that depend on the player's inventory contents. */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ModAdvancementEvents {
    private ModAdvancementEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only in the END phase, only for server players, and only when f_19797_ is a
        // multiple of 20, so the slot scans run once per 20 values of that counter.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player
                && player.f_19797_ % 20 == 0) {
            // isDone is tested first so the slot scan is skipped once the advancement is earned.
            if (!isDone(player, "midas_touch") && inventoryMatches(player, ModAdvancementEvents::hasGreedCurse)) {
                award(player, "midas_touch");
            }
            if (!isDone(player, "true_reign") && inventoryMatches(player, ModAdvancementEvents::isCompleteGoldenApple)) {
                award(player, "true_reign");
            }
        }
    }

    private static boolean inventoryMatches(ServerPlayer player, Predicate<ItemStack> predicate) {
        // Stops at the first matching slot. An inventory with zero slots yields false.
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (predicate.test(player.m_150109_().m_8020_(slot))) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasGreedCurse(ItemStack stack) {
        // The stack must pass the m_41619_ and m_41614_ checks before storage is read. A greed
        // level of zero or less does not count.
        return !stack.m_41619_() && stack.m_41614_()
                && FoodEnchantmentStorage.getEffectiveLevel(stack, GlitteringFoodEnchantment.GREED_CURSE.id()) > 0;
    }

    private static boolean isCompleteGoldenApple(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_150930_(GlitteringContent.modularEnchantedGoldenAppleItem())) {
            return false;
        }
        Map<ResourceLocation, Integer> enchantments = FoodEnchantmentStorage.getAllEffective(stack);
        // Every catalogued enchantment is required except curses and the oracle enchantment. A
        // missing one is still accepted when a present enchantment conflicts with it. Example: if
        // A and B conflict and only B is on the stack, A is satisfied.
        for (FoodEnchantmentDefinition enchantment : FoodEnchantmentCatalog.all()) {
            if (enchantment.isCurse() || enchantment.id().equals(EnderFoodEnchantment.ORACLE.id())) {
                continue;
            }
            // getOrDefault with 0 treats an absent id as level 0, so it needs a conflict to pass.
            if (enchantments.getOrDefault(enchantment.id(), 0) <= 0 && !hasPresentConflict(enchantment, enchantments)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Conflict is tested in both directions because conflictsWith may not be symmetric. Ids not
     * found in the catalog and curse enchantments never count as conflicts.
     */
    private static boolean hasPresentConflict(FoodEnchantmentDefinition required, Map<ResourceLocation, Integer> present) {
        for (ResourceLocation id : present.keySet()) {
            FoodEnchantmentDefinition other = FoodEnchantmentCatalog.get(id).orElse(null);
            if (other != null && !other.isCurse()
                    && (required.conflictsWith(other) || other.conflictsWith(required))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isDone(ServerPlayer player, String path) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(id(path));
        return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
    }

    private static void award(ServerPlayer player, String path) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(id(path));
        if (advancement == null) {
            return;
        }
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        // Marks each criterion in turn, so an advancement with several criteria is completed by
        // one call.
        for (String criterion : progress.m_8219_()) {
            player.m_8960_().m_135988_(advancement, criterion);
        }
    }

    /**
     * Every advancement looked up here lives in the foodenchantingtable namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

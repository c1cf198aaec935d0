/*
 * Adds food enchantment lines to item tooltips on the client, inserting them just below the first
 * line. Each effective enchantment from FoodEnchantmentStorage is looked up in
 * FoodEnchantmentCatalog; known ones get a coloured name line followed by either their description
 * or a hint line, chosen by Screen.m_96638_().
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FoodEnchantmentTooltipHandler {
    private FoodEnchantmentTooltipHandler() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // An empty map leaves the tooltip unchanged.
        Map<ResourceLocation, Integer> enchantments = FoodEnchantmentStorage.getAllEffective(event.getItemStack());
        if (enchantments.isEmpty()) {
            return;
        }

        // Read once so every enchantment in the tooltip uses the same mode.
        boolean detailsVisible = Screen.m_96638_();
        List<Component> foodEnchantmentLines = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Integer> entry : enchantments.entrySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(entry.getKey()).orElse(null);
            if (definition == null) {
                // An id missing from the catalog still shows as one grey line with its raw id and
                // level, with no description or hint.
                foodEnchantmentLines.add(Component.m_237110_("tooltip.foodenchantingtable.unknown_enchantment",
                        entry.getKey().toString(), entry.getValue()).m_130940_(ChatFormatting.GRAY));
                continue;
            }

            Component enchantmentName = definition.displayName(entry.getValue());
            // Curse colouring takes precedence when a definition is both a curse and a treasure;
            // the copy from m_6881_ is coloured so the definition's own component is left as it
            // was.
            if (definition.isCurse()) {
                enchantmentName = enchantmentName.m_6881_().m_130940_(ChatFormatting.RED);
            } else if (definition.isTreasure()) {
                enchantmentName = enchantmentName.m_6881_().m_130940_(ChatFormatting.GOLD);
            }
            foodEnchantmentLines.add(enchantmentName);
            if (detailsVisible) {
                // The description is prefixed with a branch mark and greyed so it reads as
                // belonging to the name line above.
                foodEnchantmentLines.add(Component.m_237113_("└─ ")
                        .m_7220_(definition.description(entry.getValue()))
                        .m_130940_(ChatFormatting.DARK_GRAY));
            } else {
                foodEnchantmentLines.add(Component.m_237115_("tooltip.foodenchantingtable.hold_shift")
                        .m_130940_(ChatFormatting.YELLOW));
            }
        }

        // Insert right after the item name line
        int insertionIndex = Math.min(1, event.getToolTip().size());
        event.getToolTip().addAll(insertionIndex, foodEnchantmentLines);
    }
}

/*
 * Adds three blue lines to the tooltip of any stack whose item is a BaguetteFamilyItem: a fixed
 * hunger-bonus line, then damage and speed lines whose percentages scale the item's maximum
 * bonuses by two food values of the viewing player. If the event carries no player, the client's
 * own player field is used instead. If there is still no player, both ratios fall back to 1 and
 * the full maximum is shown.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.item.BaguetteFamilyItem;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class BaguetteTooltipHandler {
    private BaguetteTooltipHandler() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof BaguetteFamilyItem item)) {
            return;
        }

        Player player = event.getEntity();
        if (player == null) {
            player = Minecraft.m_91087_().f_91074_;
        }

        // Each ratio is a value from the player's m_36324_() result divided by 20 and clamped to
        // 0..1, so 15 gives 0.75 and anything above 20 gives 1.
        double hungerRatio = player == null ? 1.0D : Math.max(0.0D, Math.min(1.0D, player.m_36324_().m_38702_() / 20.0D));
        double saturationRatio = player == null ? 1.0D : Math.max(0.0D, Math.min(1.0D, player.m_36324_().m_38722_() / 20.0D));
        // With maxHungerDamageBonus 0.2 and a ratio of 0.75, damagePercent is 0.2 × 0.75 × 100 =
        // 15.
        double damagePercent = item.maxHungerDamageBonus() * hungerRatio * 100.0D;
        double speedPercent = item.maxSaturationSpeedBonus() * saturationRatio * 100.0D;

        event.getToolTip().add(Component.m_237115_("tooltip.foodenchantingtable.baguette_hunger_bonus")
            .m_130940_(ChatFormatting.BLUE));
        event.getToolTip().add(Component.m_237110_("tooltip.foodenchantingtable.baguette_damage_bonus", formatPercent(damagePercent))
            .m_130940_(ChatFormatting.BLUE));
        event.getToolTip().add(Component.m_237110_("tooltip.foodenchantingtable.baguette_speed_bonus", formatPercent(speedPercent))
            .m_130940_(ChatFormatting.BLUE));
    }

    private static String formatPercent(double value) {
        // Values within 0.05 of a whole number print without decimals, so 15.03 shows as "15" and
        // 15.3 as "15.3"; Locale.ROOT keeps the dot as the decimal separator.
        if (Math.abs(value - Math.rint(value)) < 0.05D) {
            return String.format(Locale.ROOT, "%.0f", value);
        }
        return String.format(Locale.ROOT, "%.1f", value);
    }
}

/*
 * Sword whose attack bonuses follow the holder's gluttony state. While the sword sits in a
 * player's inventory, the server copies rage, wrath and nutrients from GluttonyData onto the stack
 * on each inventory tick. getAttributeModifiers and the tooltip read only those stack copies,
 * never GluttonyData directly. As a result, the main-hand bonuses and the displayed values follow
 * the last copy, which GluttonyEvents also writes. The tooltip previews the inventory-wide bonuses
 * that GluttonyEvents derives from the same three values.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.gluttony.GluttonyData;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Attack damage: 3 + tier bonus + wrath*0.2. Attack speed: -2.4 + rage*0.002.
 * Both bonuses apply in the main hand only.
 */
public final class GluttonyBladeItem extends SwordItem {
    /**
     * Fixed UUIDs give the rage and wrath bonuses a stable identity on every call, separate from
     * the base modifiers, which use f_41374_ and f_41375_.
     */
    private static final UUID RAGE_ATTACK_SPEED_UUID = UUID.fromString("97c50c1e-5eb5-473b-a083-608614532f42");
    private static final UUID WRATH_ATTACK_DAMAGE_UUID = UUID.fromString("b0f63b8f-2f9f-4767-b60a-4d2bde48b267");

    public GluttonyBladeItem(Tier tier, Item.Properties properties) {
        // Passes the base values 3 and -2.4F to SwordItem; getAttributeModifiers states the same
        // numbers again for the main hand.
        super(tier, 3, -2.4F, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Every other slot falls back to the inherited modifiers, so the rage and wrath entries
        // below never appear outside the main hand.
        if (slot != EquipmentSlot.MAINHAND) {
            return super.getAttributeModifiers(slot, stack);
        }

        // These are the stack copies written by m_6883_ and GluttonyEvents.syncBladeStack, so they
        // can trail GluttonyData until the next copy.
        double rage = stack.m_41784_().m_128459_("GluttonyRage");
        double wrath = stack.m_41784_().m_128459_("GluttonyWrath");

        // The map is built fresh on each call, so the base entry for each attribute is re-added
        // here next to any bonus; the tier part comes from m_43314_().m_6631_().
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.<Attribute, AttributeModifier>builder()
                .put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                        3.0F + m_43314_().m_6631_(), AttributeModifier.Operation.ADDITION))
                .put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
                        -2.4, AttributeModifier.Operation.ADDITION));

        // Zero or negative wrath adds no entry. Example: wrath 15 adds a second entry of 15 * 0.2
        // = 3.0 on the same attribute as the base damage.
        if (wrath > 0) {
            builder.put(Attributes.f_22281_, new AttributeModifier(WRATH_ATTACK_DAMAGE_UUID, "Gluttony wrath",
                    wrath * 0.2, AttributeModifier.Operation.ADDITION));
        }
        // Example: rage 250 adds 250 * 0.002 = 0.5, which moves the speed total from -2.4 to -1.9.
        if (rage > 0) {
            builder.put(Attributes.f_22283_, new AttributeModifier(RAGE_ATTACK_SPEED_UUID, "Gluttony rage",
                    rage * 0.002, AttributeModifier.Operation.ADDITION));
        }

        return builder.build();
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // The hunger cap runs on both sides for any player whose inventory ticks this stack, and
        // it does so before the server marks the blade present.
        if (entity instanceof Player p) {
            GluttonyEvents.capHungerUnconditionally(p);
            // Only the server touches GluttonyData here. confirmBladePresent zeroes the absence
            // counter, so the 60-tick grace period in onPlayerTick starts over.
            if (!level.f_46443_) {
                GluttonyEvents.confirmBladePresent(p);
                stack.m_41784_().m_128347_("GluttonyRage", GluttonyData.rage(p));
                stack.m_41784_().m_128347_("GluttonyWrath", GluttonyData.wrath(p));
                stack.m_41784_().m_128347_("GluttonyNutrients", GluttonyData.nutrients(p));
            }
        }
        super.m_6883_(stack, level, entity, slot, selected);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> lines, TooltipFlag flag) {
        // The tooltip reads the same stack copies, so it shows the values from the last server
        // copy.
        double rage = stack.m_41784_().m_128459_("GluttonyRage");
        double wrath = stack.m_41784_().m_128459_("GluttonyWrath");
        double nutrients = stack.m_41784_().m_128459_("GluttonyNutrients");
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.rage",
                fmt(rage)).m_130940_(ChatFormatting.DARK_PURPLE));
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.wrath",
                fmt(wrath)).m_130940_(ChatFormatting.DARK_PURPLE));
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.nutrients",
                fmt(nutrients)).m_130940_(ChatFormatting.DARK_PURPLE));
        lines.add(Component.m_237119_());
        lines.add(Component.m_237115_("tooltip.foodenchantingtable.gluttony.inventory_heading")
                .m_130940_(ChatFormatting.GRAY));
        // rage * 0.1 is the percentage form of the 1 + rage * 0.001 factor in onBreakSpeed; for
        // example, rage 200 shows 20.0.
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.mining_speed",
                fmt(rage * 0.1))
                .m_130940_(ChatFormatting.GREEN));
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.movement_speed",
                fmt(rage * 0.05))
                .m_130940_(ChatFormatting.GREEN));
        // nutrients * 0.5 is the same amount as the max-health modifier onPlayerTick adds; for
        // example, nutrients 9 shows 4.5.
        lines.add(Component.m_237110_("tooltip.foodenchantingtable.gluttony.max_health",
                fmt(nutrients * 0.5))
                .m_130940_(ChatFormatting.GREEN));
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the default locale is; 12.34
     * prints as 12.3.
     */
    private static String fmt(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}

/*
 * Gives enchanted foods and baguette-family items combat bonuses through attribute modifiers.
 * onItemAttributes adds a main-hand attack damage modifier for any stack with a positive hardness
 * level. onPlayerTick, while a baguette-family item is held, scales two MULTIPLY_TOTAL modifiers
 * by the player's hunger and saturation ratios, and clears them when anything else is held. Each
 * modifier has its own fixed UUID, so it can be found, compared and replaced.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.SharpFoodHelper;
import com.Garrenor.FoodEnchantingTable.item.BaguetteFamilyItem;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SharpFoodAttributeEvents {
    private static final UUID HARDNESS_DAMAGE_UUID = UUID.fromString("7a56d4c6-4e02-4ce1-9d63-1d7d20d0ee21");
    private static final UUID DYNAMIC_HUNGER_DAMAGE_UUID = UUID.fromString("4e83314d-2a41-4a33-933d-0f275aa36c10");
    private static final UUID DYNAMIC_SATURATION_SPEED_UUID = UUID.fromString("9d31e80e-e107-4563-9c62-76a70bc44720");

    private SharpFoodAttributeEvents() {
    }

    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        // Only the main-hand slot gets the bonus, so the stack must be held there.
        if (event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }

        ItemStack stack = event.getItemStack();
        int hardness = FoodEnchantmentStorage.getEffectiveLevel(stack, BasicFoodEnchantment.HARDNESS.id());
        // Stacks without the hardness enchantment keep their normal attributes.
        if (hardness <= 0) {
            return;
        }

        double amount = SharpFoodHelper.hardnessDamageBonus(hardness);
        if (!(stack.m_41720_() instanceof BaguetteFamilyItem)) {
            // Stacks that are not baguette-family items get an extra flat 2.0 on top of the
            // helper's bonus.
            amount += 2.0D;
        }

        event.addModifier(Attributes.f_22281_, new AttributeModifier(
                HARDNESS_DAMAGE_UUID, "Food hardness attack damage", amount, AttributeModifier.Operation.ADDITION));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;
        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof BaguetteFamilyItem baguette)) {
            // Holding anything else removes both dynamic modifiers, so they do not outlast the
            // baguette.
            clearDynamicModifiers(player);
            return;
        }

        // Each ratio is the value over 20, clamped to [0, 1]. A value of 10 gives 0.5, so the
        // bonus is half the item's maximum.
        double hungerRatio = Math.max(0.0D, Math.min(1.0D, player.m_36324_().m_38702_() / 20.0D));
        double saturationRatio = Math.max(0.0D, Math.min(1.0D, player.m_36324_().m_38722_() / 20.0D));
        double hungerDamageBonus = baguette.maxHungerDamageBonus() * hungerRatio;
        double saturationSpeedBonus = baguette.maxSaturationSpeedBonus() * saturationRatio;

        replaceTotalMultiplier(player.m_21051_(Attributes.f_22281_),
                DYNAMIC_HUNGER_DAMAGE_UUID, "Baguette hunger attack bonus", hungerDamageBonus);
        replaceTotalMultiplier(player.m_21051_(Attributes.f_22283_),
                DYNAMIC_SATURATION_SPEED_UUID, "Baguette saturation speed bonus", saturationSpeedBonus);
    }

    private static void clearDynamicModifiers(Player player) {
        removeModifier(player.m_21051_(Attributes.f_22281_), DYNAMIC_HUNGER_DAMAGE_UUID);
        removeModifier(player.m_21051_(Attributes.f_22283_), DYNAMIC_SATURATION_SPEED_UUID);
    }

    private static void replaceTotalMultiplier(AttributeInstance instance, UUID id, String name, double amount) {
        if (instance == null) {
            return;
        }

        AttributeModifier existing = instance.m_22111_(id);
        // Amounts at or below 1e-6 mean no modifier: any existing one is removed and none is
        // added, for example when the hunger ratio is 0.
        if (amount <= 1.0E-6D) {
            if (existing != null) {
                instance.m_22130_(existing);
            }
            return;
        }

        // Kept as is only if it is already MULTIPLY_TOTAL with the same amount. Otherwise it is
        // replaced, which also replaces a same-UUID modifier that uses another operation.
        if (existing != null
                && existing.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL
                && Math.abs(existing.m_22218_() - amount) < 1.0E-6D) {
            return;
        }
        if (existing != null) {
            instance.m_22130_(existing);
        }
        // MULTIPLY_TOTAL scales the final attribute value by (1 + amount), so 0.25 gives ×1.25.
        instance.m_22118_(new AttributeModifier(
                id, name, amount, AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    /**
     * Does nothing when the attribute or the modifier is absent.
     */
    private static void removeModifier(AttributeInstance instance, UUID id) {
        if (instance == null) {
            return;
        }
        AttributeModifier existing = instance.m_22111_(id);
        if (existing != null) {
            instance.m_22130_(existing);
        }
    }
}

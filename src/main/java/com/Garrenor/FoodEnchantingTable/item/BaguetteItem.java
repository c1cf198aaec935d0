/*
 * A held weapon item: for the main hand it supplies two fixed attribute modifiers, its m_7579_
 * calls m_41622_ on the stack with amount 1, and it reports fixed bonus values through
 * BaguetteFamilyItem.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class BaguetteItem extends Item implements BaguetteFamilyItem {
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public BaguetteItem(Properties properties) {
        super(properties);

        // Built once per item instance and returned for every main-hand query: +3.0 to f_22281_
        // and -2.4 to f_22283_, both ADDITION, under the base class's f_41374_ and f_41375_ ids.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 3.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.4D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(equipmentSlot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The callback is tied to the main hand, the same slot whose modifiers m_7167_ supplies;
        // the method then always returns true.
        stack.m_41622_(1, attacker, living -> living.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public double maxHungerDamageBonus() {
        return 0.10D;
    }

    @Override
    public double maxSaturationSpeedBonus() {
        return 0.05D;
    }
}

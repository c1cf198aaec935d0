// Stand-in for Minecraft 1.20.1 MobEffect: only what the mod calls.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { // getCategory
        return this.category;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * Empty in this stub; Minecraft's base method holds the per-tick work of vanilla effects such
     * as regeneration and poison.
     */
    public void m_6742_(LivingEntity entity, int amplifier) { // applyEffectTick
    }

    public boolean m_6584_(int duration, int amplifier) { // isDurationEffectTick
        return false;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) { // addAttributeModifier
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> getAttributeModifiers() {
        return this.attributeModifiers;
    }

    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            // Minecraft skips an attribute whose instance is null; this stub has no such check.
            AttributeInstance instance = entity.m_21051_(entry.getKey());
            AttributeModifier modifier = entry.getValue();
            instance.m_22130_(modifier);
            instance.m_22118_(new AttributeModifier(modifier.getId(), modifier.getName(), modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
        }
    }

    public void removeAttributeModifiers(LivingEntity entity) {
        for (Map.Entry<Attribute, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            entity.m_21051_(entry.getKey()).m_22130_(entry.getValue());
        }
    }

    public List<ItemStack> getCurativeItems() {
        List<ItemStack> items = new ArrayList<>();
        items.add(new ItemStack(Items.f_42455_));
        return items;
    }
}

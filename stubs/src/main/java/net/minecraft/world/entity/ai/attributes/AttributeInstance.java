// Stand-in for Minecraft 1.20.1 AttributeInstance: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * Returns the live map view rather than the copied set the real class gives, so adding or
     * removing a modifier while iterating it throws.
     */
    public Collection<AttributeModifier> getModifiers() {
        return this.modifiers.values();
    }

    public AttributeModifier m_22111_(UUID id) { // getModifier
        return this.modifiers.get(id);
    }

    public void m_22118_(AttributeModifier modifier) { // addPermanentModifier
        if (this.modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void m_22120_(UUID id) { // removeModifier
        this.modifiers.remove(id);
    }

    public void m_22130_(AttributeModifier modifier) { // removeModifier
        this.modifiers.remove(modifier.getId());
    }

    /**
     * Recomputes on every call, whereas the real class caches the value until a modifier or the
     * base value changes.
     */
    public double getValue() {
        double base = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                base += modifier.m_22218_();
            }
        }
        double value = base;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * modifier.m_22218_();
            }
        }
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + modifier.m_22218_();
            }
        }
        return this.attribute.sanitizeValue(value);
    }
}

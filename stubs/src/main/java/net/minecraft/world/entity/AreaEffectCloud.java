// Stand-in for Minecraft 1.20.1 AreaEffectCloud: only what the mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/**
 * The stub has no tick of its own, so the cloud never applies its effects, shrinks or expires as
 * Minecraft's does.
 */
public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private ParticleOptions particle;
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        setPos(x, y, z);
    }

    public void m_19712_(float radius) { // setRadius
        this.radius = radius;
    }

    public void m_19734_(int duration) { // setDuration
        this.duration = duration;
    }

    public int getDuration() {
        return this.duration;
    }

    public void m_19740_(int waitTime) { // setWaitTime
        this.waitTime = waitTime;
    }

    public void m_19718_(LivingEntity owner) { // setOwner
        this.owner = owner;
    }

    public void m_19724_(ParticleOptions particle) { // setParticle
        this.particle = particle;
    }

    public void m_19716_(MobEffectInstance effect) { // addEffect
        this.effects.add(effect);
    }

    public List<MobEffectInstance> getEffects() {
        return this.effects;
    }
}

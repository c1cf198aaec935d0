/*
 * Server-side visual and sound cues for an effect being granted to or removed from a living
 * entity: each public method draws a particle ring around the entity and plays a sound at its
 * position, with its own particle, sound, volume and pitch.
 */
package com.Garrenor.FoodEnchantingTable.event;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public final class EffectFeedbackEvents {
    private EffectFeedbackEvents() {
    }

    public static void playGrantedFeedback(LivingEntity entity) {
        // On the client level nothing happens.
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        spawnRing(level, entity, ParticleTypes.f_123748_);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.45F, 1.25F);
    }

    public static void playRemovedFeedback(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        spawnRing(level, entity, ParticleTypes.f_123762_);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 0.35F, 0.72F);
    }

    /**
     * Places 16 particles evenly, 22.5 degrees apart, at radius 0.85, with `i & 1` alternating
     * their height between 0.18 and 0.26 above the entity's feet.
     */
    private static void spawnRing(ServerLevel level, LivingEntity entity, ParticleOptions particle) {
        for (int i = 0; i < 16; i++) {
            double angle = Math.PI * 2.0D * i / 16.0D;
            level.m_8767_(particle, entity.m_20185_() + Math.cos(angle) * 0.85D,
                    entity.m_20186_() + 0.18D + (i & 1) * 0.08D, entity.m_20189_() + Math.sin(angle) * 0.85D,
                    1, 0.0D, 0.03D, 0.0D, 0.0D);
        }
    }
}

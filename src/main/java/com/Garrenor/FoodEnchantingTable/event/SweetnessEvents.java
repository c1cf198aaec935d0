/*
 * Boosts a player's jump while the sweetness effect is active, adding 0.01 per effect level to one
 * component of velocity.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.registry.ModEffects;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SweetnessEvents {
    private SweetnessEvents() {
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            MobEffectInstance effect = player.m_21124_(ModEffects.SWEETNESS.get());
            if (effect == null) {
                return;
            }
            // Amplifier plus one, clamped to 1..5. Amplifier 2 gives level 3 and adds 0.03 to
            // f_82480_, while f_82479_ and f_82481_ are kept as they are.
            int level = Mth.m_14045_(effect.m_19564_() + 1, 1, 5);
            Vec3 velocity = player.m_20184_();
            player.m_20334_(velocity.f_82479_, velocity.f_82480_ + 0.01D * level, velocity.f_82481_);
        }
    }
}

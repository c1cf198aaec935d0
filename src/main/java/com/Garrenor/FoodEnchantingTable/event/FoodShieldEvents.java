/*
 * Runs server-side handlers that let a stored food shield absorb player damage and that carry
 * shield and golden-body state across logins, dimension changes, deaths and respawns. An unarmored
 * shield takes the hit in the attack event and cancels it outright. An armored shield instead
 * waits for the hurt event and sets the amount to 0. Both paths play playShieldSound with the
 * shield that is left. The lifecycle handlers re-apply golden-body modifiers and send the current
 * shield value through ModNetwork.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.glittering.GoldenBodyData;
import com.Garrenor.FoodEnchantingTable.network.ModNetwork;
import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FoodShieldEvents {

    private FoodShieldEvents() {
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }
        // The attack event comes before the game's invulnerability checks: a creative player takes no hit
        if (event.getAmount() <= 0.0F || FoodShieldData.isArmored(player) || player.m_150110_().f_35934_) {
            return;
        }

        float shield = FoodShieldData.get(player);
        if (shield <= 0.0F) {
            return;
        }
        // A hit during the hurt cooldown is stopped without draining the shield; an absorbed hit starts the cooldown
        if (player.f_19802_ > 10) {
            event.setCanceled(true);
            return;
        }

        // The whole hit is canceled even when it is larger than the shield. With 6 shield and a
        // 10-damage hit, remaining is 0 and none of the extra 4 reaches the player.
        float remaining = Math.max(0.0F, shield - event.getAmount());
        FoodShieldData.set(player, remaining);
        event.setCanceled(true);
        player.f_19802_ = 20;

        // Erosion here follows only hits the shield actually absorbed. Hits stopped by the
        // cooldown branch above leave the golden body alone.
        if (GoldenBodyData.isActive(player)) {
            GoldenBodyData.erodeOneHit(player);
        }

        playShieldSound(player, remaining);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }
        if (event.getAmount() <= 0.0F) {
            return;
        }

        float shield = FoodShieldData.get(player);
        // Armored shields absorb here rather than in onLivingAttack. As there, damage beyond the
        // shield is discarded, because the amount is set to 0.
        if (shield > 0.0F && FoodShieldData.isArmored(player)) {
            float remaining = Math.max(0.0F, shield - event.getAmount());
            FoodShieldData.set(player, remaining);
            event.setAmount(0.0F);
            playShieldSound(player, remaining);
        }

        // Unlike the attack path, this erosion runs for every positive hurt amount, whether or not
        // a shield absorbed it.
        if (GoldenBodyData.isActive(player)) {
            GoldenBodyData.erodeOneHit(player);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Login, dimension change and respawn share this pair of calls, which brings
            // golden-body modifiers and the sent shield value back in line with stored data.
            GoldenBodyData.refreshModifiers(player);
            ModNetwork.syncFoodShield(player, FoodShieldData.get(player));
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GoldenBodyData.refreshModifiers(player);
            ModNetwork.syncFoodShield(player, FoodShieldData.get(player));
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // A death clone resets the shield to 0 and clears the golden body. Any other clone copies
        // the shield, the armored flag and the golden body from the original. onRespawn then sends
        // the value.
        if (event.isWasDeath()) {
            FoodShieldData.setRaw(event.getEntity(), 0.0F);
            GoldenBodyData.clear(event.getEntity());
        } else {
            FoodShieldData.setRaw(event.getEntity(), FoodShieldData.get(event.getOriginal()));
            FoodShieldData.setArmored(event.getEntity(), FoodShieldData.isArmored(event.getOriginal()));
            GoldenBodyData.copy(event.getOriginal(), event.getEntity());
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GoldenBodyData.refreshModifiers(player);
            ModNetwork.syncFoodShield(player, FoodShieldData.get(player));
        }
    }

    private static void playShieldSound(Player player, float remaining) {
        // A shield left above 0 plays one sound at pitch 1.0. A drained shield plays the other
        // sound at pitch 0.9.
        player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                remaining > 0.0F ? SoundEvents.f_12346_ : SoundEvents.f_12347_,
                SoundSource.PLAYERS,
                1.0F,
                remaining > 0.0F ? 1.0F : 0.9F
        );
    }
}

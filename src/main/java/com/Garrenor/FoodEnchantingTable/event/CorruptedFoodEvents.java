/*
 * Forge event handlers turn corrupted food enchantments into timed status effects and then act on
 * those effects. Eating an enchanted food grants undead breath, arthropod breath or bloodthirst.
 * Undead or arthropod mobs drop a player target who carries their matching breath once the player
 * is outside a reduced range, unless that player hit them recently. Undead breath also burns the
 * player or wears their helmet in daylight, and it raises damage from Smite or Bane weapons.
 * Bloodthirst turns damage dealt into health and hunger, and persistent data carries the reveal
 * marker and the hunger remainder between events.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.CorruptedContent;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LightLayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CorruptedFoodEvents {
    /**
     * 1200 ticks, which at 20 ticks per second is one minute.
     */
    private static final int EFFECT_DURATION = 20 * 60;
    /**
     * Persistent-data keys on a mob: the UUID of the player who last damaged it, and the absolute
     * game time until which it ignores that player's breath.
     */
    private static final String REVEALED_BY = "foodenchantingtable:breath_revealed_by";
    private static final String REVEALED_UNTIL = "foodenchantingtable:breath_revealed_until";
    /**
     * Persistent-data key on the player holding leftover fractional hunger between bloodthirst
     * hits, capped at 1.
     */
    private static final String BLOODTHIRST_HUNGER_FRACTION = "foodenchantingtable:bloodthirst_hunger_fraction";

    private CorruptedFoodEvents() {
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        // Only an eating player on the server gets effects; each enchantment level read from the
        // stack maps to its own effect, so one food can grant several.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }
        ItemStack eaten = event.getItem();
        int undeadBreath = FoodEnchantmentStorage.getEffectiveLevel(eaten, CorruptedFoodEnchantment.UNDEAD_BREATH.id());
        if (undeadBreath > 0) {
            addNoParticleEffect(player, CorruptedContent.undeadBreathEffect(), undeadBreath);
        }
        int arthropodBreath = FoodEnchantmentStorage.getEffectiveLevel(eaten, CorruptedFoodEnchantment.ARTHROPOD_BREATH.id());
        if (arthropodBreath > 0) {
            addNoParticleEffect(player, CorruptedContent.arthropodBreathEffect(), arthropodBreath);
        }
        int bloodthirst = FoodEnchantmentStorage.getEffectiveLevel(eaten, CorruptedFoodEnchantment.BLOODTHIRST.id());
        if (bloodthirst > 0) {
            addNoParticleEffect(player, CorruptedContent.bloodthirstEffect(), bloodthirst);
        }
    }

    @SubscribeEvent
    public static void onBreathAffectedMobTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_) {
            return;
        }
        MobEffect breathEffect;
        // Only undead and arthropod mobs react, and each reacts only to its matching breath
        // effect.
        if (mob.m_6336_() == MobType.f_21641_) {
            breathEffect = CorruptedContent.undeadBreathEffect();
        } else if (mob.m_6336_() == MobType.f_21642_) {
            breathEffect = CorruptedContent.arthropodBreathEffect();
        } else {
            return;
        }

        LivingEntity target = mob.m_5448_();
        if (!(target instanceof Player player) || breathEffect == null) {
            return;
        }
        MobEffectInstance instance = player.m_21124_(breathEffect);
        // A mob recently damaged by this same player keeps its target whatever the breath level,
        // so hitting it reveals the player for a while.
        if (instance == null || isTemporarilyRevealedTo(mob, player)) {
            return;
        }

        // Level is amplifier plus one, clamped to 1..6 like in addNoParticleEffect; amplifier 2
        // gives level 3.
        int level = Mth.m_14045_(instance.m_19564_() + 1, 1, 6);
        // The mob's own attribute range, floored at zero, is shrunk by breathDetectionRange
        // according to level.
        double nativeRange = Math.max(0.0D, mob.m_21133_(Attributes.f_22277_));
        double reducedRange = CorruptedFoodEnchantment.breathDetectionRange(nativeRange, level);
        // Drop the target once the player is outside the breath-reduced detection range
        if (reducedRange <= 0.0D || mob.m_20280_(player) > reducedRange * reducedRange) {
            mob.m_6710_(null);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, on the server only.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        Player player = event.player;
        MobEffect undeadBreath = CorruptedContent.undeadBreathEffect();
        if (undeadBreath == null || !player.m_21023_(undeadBreath)) {
            return;
        }
        // Checked only every 20 ticks, so the burn and wear rolls happen about once a second
        // rather than every tick.
        if (player.f_19797_ % 20 != 0) {
            return;
        }

        BlockPos pos = player.m_20183_();
        // All four conditions must hold, with sky light above 11, before the sunlight penalty
        // applies.
        if (!player.m_9236_().m_46461_() || !player.m_9236_().m_45527_(pos)
                || player.m_9236_().m_45517_(LightLayer.SKY, pos) <= 11 || player.m_20071_()) {
            return;
        }

        // Like undead in sunlight: a helmet takes the wear, otherwise the player burns
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        if (head.m_41619_()) {
            // The burn of 8 is reapplied every second, so it keeps going while exposure lasts.
            player.m_20254_(8);
            return;
        }
        // A damageable helmet loses 1 durability with a 10% chance per check; the callback handles
        // it breaking in the head slot.
        if (head.m_41763_() && player.m_217043_().m_188501_() < 0.10F) {
            head.m_41622_(1, player, living -> living.m_21166_(EquipmentSlot.HEAD));
        }
    }

    @SubscribeEvent
    public static void onBreathPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player victim) || victim.m_9236_().f_46443_) {
            return;
        }
        // Only direct hits count: the living attacker must also be the direct source of the
        // damage, which excludes projectiles.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)
                || event.getSource().m_7640_() != attacker) {
            return;
        }

        ItemStack weapon = attacker.m_21205_();
        if (weapon.m_41619_()) {
            return;
        }

        // Bonuses from both breath effects add up, each weapon enchantment level adding 2.5; Smite
        // III against undead breath adds 7.5.
        float bonusDamage = 0.0F;
        MobEffect undeadBreath = CorruptedContent.undeadBreathEffect();
        if (undeadBreath != null && victim.m_21023_(undeadBreath)) {
            int smiteLevel = EnchantmentHelper.m_44843_(Enchantments.f_44978_, weapon);
            if (smiteLevel > 0) {
                bonusDamage += 2.5F * smiteLevel;
            }
        }

        MobEffect arthropodBreath = CorruptedContent.arthropodBreathEffect();
        if (arthropodBreath != null && victim.m_21023_(arthropodBreath)) {
            int baneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44979_, weapon);
            if (baneLevel > 0) {
                bonusDamage += 2.5F * baneLevel;
                // Slowness lasts 20 ticks plus a random 0..10×level, at amplifier 3; Bane level 2
                // gives 20 to 40 ticks.
                int slowTicks = 20 + attacker.m_217043_().m_188503_(10 * baneLevel + 1);
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, slowTicks, 3));
            }
        }

        if (bonusDamage > 0.0F) {
            event.setAmount(event.getAmount() + bonusDamage);
        }
    }

    @SubscribeEvent
    public static void onLivingDamaged(LivingDamageEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        // Only damage caused by a player to someone other than themselves counts; this is the
        // final-damage event, so the amount already reflects reductions.
        if (!(event.getSource().m_7639_() instanceof Player attacker) || event.getEntity() == attacker) {
            return;
        }

        // Hitting an undead or arthropod mob reveals this attacker to it for 100 ticks, even
        // without bloodthirst; each hit restarts the window and replaces any earlier player.
        if (event.getEntity() instanceof Mob victimMob
                && (victimMob.m_6336_() == MobType.f_21641_ || victimMob.m_6336_() == MobType.f_21642_)) {
            markRevealed(victimMob, attacker, 20L * 5L);
        }

        MobEffect bloodthirst = CorruptedContent.bloodthirstEffect();
        if (bloodthirst == null) {
            return;
        }
        MobEffectInstance instance = attacker.m_21124_(bloodthirst);
        if (instance == null) {
            return;
        }

        int level = Mth.m_14045_(instance.m_19564_() + 1, 1, 6);
        // The ratio times the non-negative damage gives the converted amount.
        float ratio = CorruptedFoodEnchantment.bloodthirstRatio(level);
        float converted = Math.max(0.0F, event.getAmount()) * ratio;
        if (converted <= 0.0F) {
            return;
        }

        // The full converted amount heals the attacker, separately from the hunger step below.
        attacker.m_5634_(converted);
        // Whole points of the accumulated amount restore hunger; the remainder carries over
        CompoundTag data = attacker.getPersistentData();
        float stored = data.m_128457_(BLOODTHIRST_HUNGER_FRACTION) + converted;
        int whole = Mth.m_14143_(stored);
        // Hunger is capped at 20; stored 2.7 at hunger 19 restores 1 and leaves 1.7.
        if (whole > 0 && attacker.m_36324_().m_38702_() < 20) {
            int canRestore = Math.min(whole, 20 - attacker.m_36324_().m_38702_());
            attacker.m_36324_().m_38705_(attacker.m_36324_().m_38702_() + canRestore);
            stored -= canRestore;
        }
        // The remainder kept is capped at 1, so at full hunger the extra is dropped rather than
        // banked; 1.7 is stored as 1.0.
        data.m_128350_(BLOODTHIRST_HUNGER_FRACTION, Math.min(stored, 1.0F));
    }

    /**
     * A null effect is a no-op; otherwise the level is clamped to 1..6 and stored as amplifier
     * level−1, with the ambient and particle flags off and the icon shown.
     */
    private static void addNoParticleEffect(Player player, MobEffect effect, int level) {
        if (effect == null) {
            return;
        }
        int clamped = Mth.m_14045_(level, 1, 6);
        player.m_7292_(new MobEffectInstance(effect, EFFECT_DURATION, clamped - 1, false, false, true));
    }

    /**
     * Overwrites any earlier reveal, so only the latest attacker is remembered; the expiry is an
     * absolute game time.
     */
    private static void markRevealed(Mob mob, Player player, long durationTicks) {
        CompoundTag data = mob.getPersistentData();
        data.m_128362_(REVEALED_BY, player.m_20148_());
        data.m_128356_(REVEALED_UNTIL, mob.m_9236_().m_46467_() + durationTicks);
    }

    /**
     * True only when the stored UUID matches this player and the expiry is still ahead; a missing
     * key means the mob was never revealed.
     */
    private static boolean isTemporarilyRevealedTo(Mob mob, Player player) {
        CompoundTag data = mob.getPersistentData();
        if (!data.m_128403_(REVEALED_BY)) {
            return false;
        }
        UUID uuid = data.m_128342_(REVEALED_BY);
        return uuid.equals(player.m_20148_()) && data.m_128454_(REVEALED_UNTIL) > mob.m_9236_().m_46467_();
    }
}

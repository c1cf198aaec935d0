/*
 * Turns meat food enchantments into timed effects on the server, then applies two of those effects
 * over time. Finishing a food reads its brute force, hard bone and parasite levels and gives
 * matching effects, with durations taken from the MeatFoodEnchantment helpers. The parasite effect
 * then deals damage on a 20-tick rhythm, and the hard bone effect scales down knockback. Each
 * effect is given with amplifier level - 1 and read back by adding 1.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.MeatFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.MeatContent;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MeatFoodEvents {

    private MeatFoodEvents() {
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        ItemStack eaten = event.getItem();

        // Each level is capped at its own maximum of 5, 6 and 5. Seconds become ticks with * 20,
        // so 10 seconds lasts 200 ticks.
        int bruteForce = Mth.m_14045_(FoodEnchantmentStorage.getEffectiveLevel(eaten, MeatFoodEnchantment.BRUTE_FORCE.id()), 0, 5);
        if (bruteForce > 0) {
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_,
                    MeatFoodEnchantment.bruteForceSeconds(bruteForce) * 20,
                    bruteForce - 1,
                    false,
                    false,
                    true
            ));
        }

        int hardBone = Mth.m_14045_(FoodEnchantmentStorage.getEffectiveLevel(eaten, MeatFoodEnchantment.HARD_BONE.id()), 0, 6);
        if (hardBone > 0) {
            // Custom effects can be null. Hard bone is then skipped, while parasite below still
            // gives its second effect.
            MobEffect effect = MeatContent.hardBoneEffect();
            if (effect != null) {
                player.m_7292_(new MobEffectInstance(
                        effect,
                        MeatFoodEnchantment.hardBoneSeconds(hardBone) * 20,
                        hardBone - 1,
                        false,
                        false,
                        true
                ));
            }
        }

        int parasite = Mth.m_14045_(FoodEnchantmentStorage.getEffectiveLevel(eaten, MeatFoodEnchantment.PARASITE_CURSE.id()), 0, 5);
        if (parasite > 0) {
            int duration = MeatFoodEnchantment.parasiteSeconds(parasite) * 20;
            MobEffect effect = MeatContent.parasiteEffect();
            if (effect != null) {
                player.m_7292_(new MobEffectInstance(
                        effect,
                        duration,
                        parasite - 1,
                        false,
                        false,
                        true
                ));
            }

            // The second effect shares the parasite duration but takes its own level from
            // parasiteHungerLevel.
            int hungerLevel = MeatFoodEnchantment.parasiteHungerLevel(parasite);
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19612_,
                    duration,
                    hungerLevel - 1,
                    false,
                    false,
                    true
            ));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;

        MobEffect parasite = MeatContent.parasiteEffect();
        if (parasite == null) {
            return;
        }

        MobEffectInstance instance = player.m_21124_(parasite);
        // Damage lands only when player.f_19797_ is a multiple of 20 while the effect is present.
        if (instance != null && player.f_19797_ % 20 == 0) {
            // Amplifier 0 reads as level 1, and the level is held to 1..5 before asking for
            // damage. A zero or negative result skips the hit.
            int level = Mth.m_14045_(instance.m_19564_() + 1, 1, 5);
            float damage = MeatFoodEnchantment.parasiteDamagePerSecond(level);
            if (damage > 0.0F) {
                player.m_6469_(player.m_269291_().m_269425_(), damage);
            }
        }
    }

    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        MobEffect hardBone = MeatContent.hardBoneEffect();
        if (hardBone == null) {
            return;
        }

        MobEffectInstance instance = player.m_21124_(hardBone);
        if (instance == null) {
            return;
        }

        // Hard bone is read as levels 1..6, matching the cap used when the effect was given.
        int level = Mth.m_14045_(instance.m_19564_() + 1, 1, 6);
        float resistance = MeatFoodEnchantment.hardBoneResistance(level);
        // Strength is scaled by 1 - resistance and floored at 0. Resistance 0.25 turns 0.8 into
        // 0.6, and any resistance of 1 or more removes the knockback.
        event.setStrength(Math.max(0.0F, event.getStrength() * (1.0F - resistance)));
    }
}

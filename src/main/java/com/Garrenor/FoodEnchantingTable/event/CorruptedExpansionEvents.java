/*
 * Grants effects when a player finishes food enchanted with monster-enemy or biological-enemy,
 * then makes mobs act on players who carry those effects. On the server, every tenth tick of a
 * mob, Enemy mobs target the nearest visible player with the monster effect. That player must be
 * within a range scaled by the effect level and reduced by the matching breath effect. Neutral or
 * tagged mobs target the nearest player with the biological effect within at least 24 blocks and
 * have their anger state set. If either effect accessor returns null, the matching part does
 * nothing.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedExpansionFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.CorruptedContent;
import com.Garrenor.FoodEnchantingTable.registry.CorruptedExpansionContent;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CorruptedExpansionEvents {
    /**
     * Entity-type tag that gives biological-enemy targeting to mobs that are not NeutralMob.
     */
    private static final TagKey<EntityType<?>> EXTRA_NEUTRAL_MOBS = TagKey.m_203882_(Registries.f_256939_,
            ResourceLocation.fromNamespaceAndPath("foodenchantingtable", "biological_enemy_neutral_mobs"));

    private CorruptedExpansionEvents() {
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        // Effects are applied only on the server; non-player entities are ignored.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        ItemStack eaten = event.getItem();
        int monster = FoodEnchantmentStorage.getEffectiveLevel(eaten, CorruptedExpansionFoodEnchantment.MONSTER_ENEMY.id());
        if (monster > 0) {
            MobEffect effect = CorruptedExpansionContent.monsterEnemyEffect();
            if (effect != null) {
                // Level is clamped to 1..5 and the amplifier is level minus one, so level 3 gives
                // amplifier 2. Duration is seconds times 20 ticks, and the flags make it
                // non-ambient with hidden particles but a shown icon.
                int level = Mth.m_14045_(monster, 1, 5);
                player.m_7292_(new MobEffectInstance(effect, CorruptedExpansionFoodEnchantment.monsterEnemyDurationSeconds(level) * 20, level - 1, false, false, true));
            }
        }

        int biological = FoodEnchantmentStorage.getEffectiveLevel(eaten, CorruptedExpansionFoodEnchantment.BIOLOGICAL_ENEMY.id());
        if (biological > 0) {
            MobEffect effect = CorruptedExpansionContent.biologicalEnemyEffect();
            if (effect != null) {
                // The biological effect ignores the enchantment level: it has a fixed duration and
                // amplifier 0.
                player.m_7292_(new MobEffectInstance(effect, CorruptedExpansionFoodEnchantment.biologicalEnemyDurationSeconds() * 20, 0, false, false, true));
            }
        }
    }

    /**
     * Lowest priority lets this handler run after other handlers of the tick event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        // Server side only, and only every 10 ticks
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_ || mob.f_19797_ % 10 != 0) {
            return;
        }

        if (mob instanceof Enemy) {
            applyMonsterEnemyTargeting(mob);
        }
        // Both checks can pass for one mob; the biological path runs second, so its target call
        // wins when both find a player.
        if (mob instanceof NeutralMob || mob.m_6095_().m_204039_(EXTRA_NEUTRAL_MOBS)) {
            applyBiologicalEnemyTargeting(mob);
        }
    }

    private static void applyMonsterEnemyTargeting(Mob mob) {
        MobEffect effect = CorruptedExpansionContent.monsterEnemyEffect();
        if (effect == null) {
            return;
        }

        // The mob's attribute value is floored at 1. The search box is widened by 1.5, so a native
        // 16 searches 24 blocks out, leaving room for a level multiplier above 1.
        double nativeRange = Math.max(1.0D, mob.m_21133_(Attributes.f_22277_));
        double searchRange = nativeRange * 1.5D;
        List<Player> candidates = mob.m_9236_().m_6443_(
                Player.class,
                mob.m_20191_().m_82400_(searchRange),
                player -> canBeTargeted(player) && player.m_21023_(effect)
        );
        if (candidates.isEmpty()) {
            return;
        }

        // Candidates are sorted by squared distance, so the nearest qualifying player is tried
        // first, and the method returns on the first match.
        candidates.sort(Comparator.comparingDouble(mob::m_20280_));
        for (Player player : candidates) {
            MobEffectInstance instance = player.m_21124_(effect);
            if (instance == null) {
                continue;
            }

            // Amplifier plus one turns back into the level, clamped to 1..5.
            int level = Mth.m_14045_(instance.m_19564_() + 1, 1, 5);
            double baseRange = concealedRangeForBreaths(mob, player, nativeRange);
            double expandedRange = baseRange * CorruptedExpansionFoodEnchantment.monsterEnemyRangeMultiplier(level);
            // Squared distance is compared with the squared range, and the mob must also have line
            // of sight to the player.
            if (mob.m_20280_(player) <= expandedRange * expandedRange && mob.m_21574_().m_148306_(player)) {
                mob.m_6710_(player);
                return;
            }
        }
    }

    // Undead and arthropod mobs use a reduced detection range while the player has the matching breath effect.
    private static double concealedRangeForBreaths(Mob mob, Player player, double nativeRange) {
        if (mob.m_6336_() == MobType.f_21641_) {
            MobEffect breath = CorruptedContent.undeadBreathEffect();
            MobEffectInstance instance = breath == null ? null : player.m_21124_(breath);
            if (instance != null) {
                return CorruptedFoodEnchantment.breathDetectionRange(nativeRange, instance.m_19564_() + 1);
            }
        } else if (mob.m_6336_() == MobType.f_21642_) {
            MobEffect breath = CorruptedContent.arthropodBreathEffect();
            MobEffectInstance instance = breath == null ? null : player.m_21124_(breath);
            if (instance != null) {
                return CorruptedFoodEnchantment.breathDetectionRange(nativeRange, instance.m_19564_() + 1);
            }
        }
        // Other mob types, or a player with no matching breath effect, keep the native range.
        return nativeRange;
    }

    private static void applyBiologicalEnemyTargeting(Mob mob) {
        MobEffect effect = CorruptedExpansionContent.biologicalEnemyEffect();
        if (effect == null) {
            return;
        }

        // The range is at least 24 blocks, or the mob's attribute value if that is larger.
        double range = Math.max(24.0D, mob.m_21133_(Attributes.f_22277_));
        Player player = mob.m_9236_().m_5788_(
                mob.m_20185_(),
                mob.m_20186_(),
                mob.m_20189_(),
                range,
                candidate -> candidate instanceof Player target && canBeTargeted(target) && target.m_21023_(effect)
        );
        if (player == null) {
            return;
        }

        // Neutral mobs also get the player as anger target, with anger time raised to at least
        // 1200 ticks; a longer existing anger is kept.
        mob.m_6710_(player);
        if (mob instanceof NeutralMob neutral) {
            neutral.m_6925_(player.m_20148_());
            neutral.m_7870_(Math.max(neutral.m_6784_(), 1200));
        }
        if (mob instanceof Piglin piglin) {
            // Piglins additionally get two brain memories set, one to the player's UUID and one to
            // the player entity.
            piglin.m_6274_().m_21879_(MemoryModuleType.f_26334_, player.m_20148_());
            piglin.m_6274_().m_21879_(MemoryModuleType.f_26372_, player);
        }
    }

    private static boolean canBeTargeted(Player player) {
        // Dead, creative and spectator players are left out of both targeting paths.
        return player.m_6084_() && !player.m_7500_() && !player.m_5833_();
    }
}

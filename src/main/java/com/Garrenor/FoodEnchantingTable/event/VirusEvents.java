/*
 * Spawns silverfish around a server player while they have the VIRUS effect, more often and in
 * larger numbers at higher amplifiers. Each end-of-tick compares the value from m_46467_ with a
 * stored next spawn time. The first tick with the effect schedules a spawn 20 ticks ahead, and
 * each later due tick tries one spawn and reschedules by an interval from INTERVAL_TICKS. Losing
 * the effect drops the stored time, so a new infection starts with the 20-tick delay again.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VirusEvents {
    /**
     * Public so other code can read or reset the schedule; a stored 0 means nothing is scheduled.
     */
    public static final String NEXT_SPAWN_TICK = "foodenchantingtable:virus_next_spawn_tick";

    /**
     * Indexed by level minus one: level 1 waits 110 ticks, level 5 waits 22.
     */
    private static final int[] INTERVAL_TICKS = {110, 88, 66, 44, 22};

    private VirusEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (!player.m_21023_(ModEffects.VIRUS.get())) {
            player.getPersistentData().m_128473_(NEXT_SPAWN_TICK);
            return;
        }

        // The amplifier plus one, clamped to 1..5 so the INTERVAL_TICKS index stays in range; an
        // amplifier of 7 gives 8, clamped to 5.
        int level = Mth.m_14045_(player.m_21124_(ModEffects.VIRUS.get()).m_19564_() + 1, 1, 5);
        long now = player.m_284548_().m_46467_();
        long next = player.getPersistentData().m_128454_(NEXT_SPAWN_TICK);

        if (next == 0L) {
            player.getPersistentData().m_128356_(NEXT_SPAWN_TICK, now + 20L);
        } else if (now >= next) {
            spawnSilverfishNear(player.m_284548_(), player, level);
            player.getPersistentData().m_128356_(NEXT_SPAWN_TICK, now + INTERVAL_TICKS[level - 1]);
        }
    }

    private static void spawnSilverfishNear(ServerLevel level, ServerPlayer player, int rank) {
        // cap is 6 at rank 1 and 14 at rank 5; if that many silverfish are already inside the
        // player's box grown by 8, nothing spawns.
        int cap = 4 + rank * 2;
        if (level.m_45976_(Silverfish.class, player.m_20191_().m_82400_(8.0D)).size() >= cap) {
            return;
        }

        // Up to 12 random spots are tried; the first valid one spawns a single silverfish and
        // returns, and if all 12 fail none spawns.
        for (int attempt = 0; attempt < 12; attempt++) {
            // Each horizontal offset is (m_188500_ − 0.5) times a spread of 6 + 2·rank, which is 8
            // at rank 1 and 16 at rank 5, at the player's own y.
            BlockPos pos = BlockPos.m_274561_(
                player.m_20185_() + (player.m_217043_().m_188500_() - 0.5D) * (6.0D + rank * 2.0D),
                player.m_20186_(),
                player.m_20189_() + (player.m_217043_().m_188500_() - 0.5D) * (6.0D + rank * 2.0D)
            );

            // The spot, the block above it and the block below it must each pass their check,
            // otherwise the attempt is skipped.
            if (!level.m_8055_(pos).m_60795_()
                || !level.m_8055_(pos.m_7494_()).m_60795_()
                || !level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) {
                continue;
            }

            Silverfish silverfish = new Silverfish(EntityType.f_20523_, level);
            // Centred on the block with a random yaw of m_188501_ times 360; m_21530_ is called
            // before it is added, and eight particles mark the spot.
            silverfish.m_7678_(
                pos.m_123341_() + 0.5D,
                pos.m_123342_(),
                pos.m_123343_() + 0.5D,
                player.m_217043_().m_188501_() * 360.0F,
                0.0F
            );
            silverfish.m_21530_();
            level.m_7967_(silverfish);
            level.m_8767_(
                ParticleTypes.f_123753_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.25D,
                pos.m_123343_() + 0.5D,
                8,
                0.2D,
                0.2D,
                0.2D,
                0.03D
            );
            return;
        }
    }
}

/*
 * Reacts to a player finishing a food item by reading the effective level of several ender
 * enchantments from the eaten stack, then either acting at once (a look-direction teleport, a
 * dimension change) or applying timed mob effects. A per-tick handler then drives those effects
 * through keys in the player's persistent tag: it drops area clouds behind a player with the body
 * effect, fires virus teleports and endermite spawns on schedules stored as next-tick values, and
 * gives the wings flag while that effect lasts. The eat handler seeds each virus schedule 20 ticks
 * ahead, and each tick method removes its keys once its effect is gone.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.EnderExpansionContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class EnderFoodEvents {

    /**
     * Both OWNED keys are only read and removed in this class, by clearLegacyPhasing; nothing here
     * sets them.
     */
    private static final String OWNED_NO_PHYSICS = "foodenchantingtable:ender_body_no_physics";
    private static final String OWNED_NO_GRAVITY = "foodenchantingtable:ender_body_no_gravity";
    /**
     * All four trail keys are written together by rememberTrailPosition and removed together when
     * the body effect is absent, so either all are present or none.
     */
    private static final String BODY_TRAIL_X = "foodenchantingtable:ender_body_trail_x";
    private static final String BODY_TRAIL_Y = "foodenchantingtable:ender_body_trail_y";
    private static final String BODY_TRAIL_Z = "foodenchantingtable:ender_body_trail_z";
    private static final String BODY_TRAIL_TICK = "foodenchantingtable:ender_body_trail_tick";
    /**
     * Each holds the tick at or after which that virus acts next; the tick methods treat a read of
     * 0 as not yet scheduled.
     */
    private static final String VIRUS_I_NEXT_TICK = "foodenchantingtable:ender_virus_i_next_tick";
    private static final String VIRUS_II_NEXT_TICK = "foodenchantingtable:ender_virus_ii_next_tick";
    /**
     * Records that the wings code itself set the flight flag, so that only a flag it set is
     * cleared later.
     */
    private static final String ENDER_WINGS_GRANTED_FLIGHT = "foodenchantingtable:ender_wings_granted_flight";

    private EnderFoodEvents() {
    }

    /**
     * Each enchantment is checked on its own, in the order written, so one bite can teleport,
     * apply several effects and then change dimension. Gaze runs before oracle, so a stack with
     * both moves the player in the current level first. Body and wings levels are clamped to 1..5
     * only to pick a duration and always use amplifier 0; for example body 7 clamps to 5 and lasts
     * bodyDurationSeconds(5) * 20 ticks.
     */
    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        // Non-players and the side where f_46443_ is true are skipped; gaze and oracle
        // additionally need a ServerPlayer.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        ItemStack eaten = event.getItem();
        int gaze = FoodEnchantmentStorage.getEffectiveLevel(eaten, EnderFoodEnchantment.ENDER_GAZE.id());
        if (gaze > 0 && player instanceof ServerPlayer serverPlayer) {
            teleportToGaze(serverPlayer, gaze);
        }

        int body = FoodEnchantmentStorage.getEffectiveLevel(eaten, EnderFoodEnchantment.ENDER_BODY.id());
        if (body > 0) {
            // A null effect from EnderExpansionContent skips this enchantment without error.
            MobEffect effect = EnderExpansionContent.enderBodyEffect();
            if (effect != null) {
                int level = Mth.m_14045_(body, 1, 5);
                player.m_7292_(new MobEffectInstance(effect, EnderFoodEnchantment.bodyDurationSeconds(level) * 20, 0, false, false, true));
            }
        }

        applyVirus(player, eaten, EnderFoodEnchantment.ENDER_VIRUS_I, EnderExpansionContent.enderVirusIEffect());
        applyVirus(player, eaten, EnderFoodEnchantment.ENDER_VIRUS_II, EnderExpansionContent.enderVirusIIEffect());

        int wings = FoodEnchantmentStorage.getEffectiveLevel(eaten, EnderFoodEnchantment.ENDER_WINGS.id());
        if (wings > 0) {
            MobEffect effect = EnderExpansionContent.enderWingsEffect();
            if (effect != null) {
                int level = Mth.m_14045_(wings, 1, 5);
                player.m_7292_(new MobEffectInstance(effect, EnderFoodEnchantment.enderWingsDurationSeconds(level) * 20, 0, false, true, true));
            }
        }

        int oracle = FoodEnchantmentStorage.getEffectiveLevel(eaten, EnderFoodEnchantment.ORACLE.id());
        if (oracle > 0 && player instanceof ServerPlayer serverPlayer) {
            travelLikeEndPortal(serverPlayer);
        }
    }

    /**
     * The clamped level becomes amplifier level - 1, which the tick methods turn back into a level
     * with amplifier + 1; level 3 gives amplifier 2. Any virus other than ENDER_VIRUS_I gets virus
     * II's duration and key. Eating again overwrites the schedule, so the first action is always
     * 20 ticks after the latest bite.
     */
    private static void applyVirus(Player player, ItemStack eaten, EnderFoodEnchantment virus, MobEffect effect) {
        int level = FoodEnchantmentStorage.getEffectiveLevel(eaten, virus.id());
        if (level <= 0 || effect == null) {
            return;
        }

        int clamped = Mth.m_14045_(level, 1, 5);
        int duration = virus == EnderFoodEnchantment.ENDER_VIRUS_I
                ? EnderFoodEnchantment.virusIDurationSeconds(clamped)
                : EnderFoodEnchantment.virusIIDurationSeconds(clamped);
        player.m_7292_(new MobEffectInstance(effect, duration * 20, clamped - 1, false, true, true));
        player.getPersistentData().m_128356_(virus == EnderFoodEnchantment.ENDER_VIRUS_I ? VIRUS_I_NEXT_TICK : VIRUS_II_NEXT_TICK, player.m_9236_().m_46467_() + 20L);
    }

    /**
     * Only the END phase is handled. clearLegacyPhasing runs before the side check, so it acts on
     * both sides, while trail, virus and wings work runs only for a ServerPlayer.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        CompoundTag data = player.getPersistentData();
        clearLegacyPhasing(player, data);

        if (player.m_9236_().f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        tickEnderBodyTrail(serverPlayer, data);
        tickViruses(serverPlayer, data);
        tickEnderWings(serverPlayer, data);
    }

    /**
     * While the effect is present the flag is set only if it was off, and ownership is recorded
     * only then, so a player who already had the flag is never marked and keeps it afterwards.
     * m_6885_ is called after each flag change.
     */
    private static void tickEnderWings(ServerPlayer player, CompoundTag data) {
        MobEffect effect = EnderExpansionContent.enderWingsEffect();
        boolean active = effect != null && player.m_21023_(effect);
        if (active) {
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                data.m_128379_(ENDER_WINGS_GRANTED_FLIGHT, true);
                player.m_6885_();
            }
            return;
        }

        // With no mark there is nothing this class granted, so the flags are left alone.
        if (!data.m_128471_(ENDER_WINGS_GRANTED_FLIGHT)) {
            return;
        }

        data.m_128473_(ENDER_WINGS_GRANTED_FLIGHT);
        // The mark is removed before this check, so for a player for whom m_7500_ or m_5833_ is
        // true the flags stay and are never revisited.
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
        }
    }

    /**
     * Removing the keys while the effect is absent makes a new effect start from a fresh anchor
     * instead of a stale position. The first active tick only records an anchor.
     */
    private static void tickEnderBodyTrail(ServerPlayer player, CompoundTag data) {
        MobEffect effect = EnderExpansionContent.enderBodyEffect();
        if (effect == null || !player.m_21023_(effect)) {
            data.m_128473_(BODY_TRAIL_X);
            data.m_128473_(BODY_TRAIL_Y);
            data.m_128473_(BODY_TRAIL_Z);
            data.m_128473_(BODY_TRAIL_TICK);
            return;
        }

        long now = player.m_284548_().m_46467_();
        if (!data.m_128441_(BODY_TRAIL_TICK)) {
            rememberTrailPosition(player, data, now);
            return;
        }

        double oldX = data.m_128459_(BODY_TRAIL_X);
        double oldY = data.m_128459_(BODY_TRAIL_Y);
        double oldZ = data.m_128459_(BODY_TRAIL_Z);
        double dx = player.m_20185_() - oldX;
        double dz = player.m_20189_() - oldZ;
        long lastTrailTick = data.m_128454_(BODY_TRAIL_TICK);

        // A cloud needs m_20096_ to be true, horizontal movement of at least 0.4 blocks (squared
        // 0.16) from the anchor, and 10 ticks since the last anchor. Moving 0.3 in x and 0.3 in z
        // gives 0.18 and qualifies; vertical movement is ignored. The anchor moves only when a
        // cloud is placed, so slow walking adds up.
        if (player.m_20096_() && dx * dx + dz * dz >= 0.16D && now - lastTrailTick >= 10L) {
            leaveDragonBreath(player, new Vec3(oldX, oldY, oldZ));
            rememberTrailPosition(player, data, now);
        }
    }

    /**
     * Y is stored only to set the cloud's height at the old spot.
     */
    private static void rememberTrailPosition(ServerPlayer player, CompoundTag data, long gameTick) {
        data.m_128347_(BODY_TRAIL_X, player.m_20185_());
        data.m_128347_(BODY_TRAIL_Y, player.m_20186_());
        data.m_128347_(BODY_TRAIL_Z, player.m_20189_());
        data.m_128356_(BODY_TRAIL_TICK, gameTick);
    }

    /**
     * The cloud is placed 0.08 above the recorded anchor, not at the player's current position, so
     * it trails behind. Its single effect instance has duration 1 and amplifier 0.
     */
    private static void leaveDragonBreath(ServerPlayer player, Vec3 origin) {
        ServerLevel world = player.m_284548_();
        AreaEffectCloud cloud = new AreaEffectCloud(world, origin.f_82479_, origin.f_82480_ + 0.08D, origin.f_82481_);
        cloud.m_19718_(player);
        cloud.m_19724_(ParticleTypes.f_123799_);
        cloud.m_19712_(1.25F);
        cloud.m_19734_(50);
        cloud.m_19740_(0);
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 0));
        world.m_7967_(cloud);
    }

    // Resets no-clip and no-gravity flags that were marked as set by Ender Body
    private static void clearLegacyPhasing(Player player, CompoundTag data) {
        // For a player with m_5833_ true the fields are left unchanged, but the keys are removed
        // either way, so each mark is handled at most once.
        if (data.m_128471_(OWNED_NO_PHYSICS)) {
            if (!player.m_5833_()) {
                player.f_19794_ = false;
            }
        }
        if (data.m_128471_(OWNED_NO_GRAVITY)) {
            if (!player.m_5833_()) {
                player.m_20242_(false);
            }
        }

        data.m_128473_(OWNED_NO_PHYSICS);
        data.m_128473_(OWNED_NO_GRAVITY);
    }

    /**
     * Both viruses are scheduled against the same tick value read once here.
     */
    private static void tickViruses(ServerPlayer player, CompoundTag data) {
        long now = player.m_284548_().m_46467_();
        tickTeleportVirus(player, data, now);
        tickMiteVirus(player, data, now);
    }

    /**
     * A missing schedule is set 20 ticks ahead instead of acting at once. When due, the next time
     * comes from virusIIntervalTicks whether or not the teleport found a spot.
     */
    private static void tickTeleportVirus(ServerPlayer player, CompoundTag data, long now) {
        MobEffect effect = EnderExpansionContent.enderVirusIEffect();
        if (effect == null || !player.m_21023_(effect)) {
            data.m_128473_(VIRUS_I_NEXT_TICK);
            return;
        }

        int level = Mth.m_14045_(player.m_21124_(effect).m_19564_() + 1, 1, 5);
        long next = data.m_128454_(VIRUS_I_NEXT_TICK);
        if (next == 0L) {
            data.m_128356_(VIRUS_I_NEXT_TICK, now + 20L);
            return;
        }

        if (now >= next) {
            randomVirusTeleport(player, level);
            data.m_128356_(VIRUS_I_NEXT_TICK, now + EnderFoodEnchantment.virusIIntervalTicks(level));
        }
    }

    /**
     * Spawning is capped by endermites in the player's box grown by 8: the cap is 4 + 2 * level,
     * and levels 4 and 5 try two spawns. At level 4 the cap is 12; with 11 nearby the first spawn
     * reaches 12 and the loop stops. A failed spawn does not count, and the next time is set even
     * if nothing spawned.
     */
    private static void tickMiteVirus(ServerPlayer player, CompoundTag data, long now) {
        MobEffect effect = EnderExpansionContent.enderVirusIIEffect();
        if (effect == null || !player.m_21023_(effect)) {
            data.m_128473_(VIRUS_II_NEXT_TICK);
            return;
        }

        int level = Mth.m_14045_(player.m_21124_(effect).m_19564_() + 1, 1, 5);
        long next = data.m_128454_(VIRUS_II_NEXT_TICK);
        if (next == 0L) {
            data.m_128356_(VIRUS_II_NEXT_TICK, now + 20L);
            return;
        }

        if (now < next) {
            return;
        }

        ServerLevel world = player.m_284548_();
        int nearbyLimit = 4 + level * 2;
        int nearby = world.m_45976_(Endermite.class, player.m_20191_().m_82400_(8.0D)).size();
        int desired = level >= 4 ? 2 : 1;

        for (int i = 0; i < desired && nearby < nearbyLimit; i++) {
            if (spawnEndermiteNear(world, player, 3 + level)) {
                nearby++;
            }
        }

        data.m_128356_(VIRUS_II_NEXT_TICK, now + EnderFoodEnchantment.virusIIIntervalTicks(level));
    }

    /**
     * Range is 6 + 2 * level, so each horizontal offset lies in [-range, range), up to 16 blocks
     * at level 5. Y shifts by a whole number from -8 to +8, clamped between one above m_141937_
     * and two below m_151558_. Up to 12 tries; particles, sound and the f_19789_ reset happen only
     * on success, at the old position.
     */
    private static void randomVirusTeleport(ServerPlayer player, int level) {
        ServerLevel world = player.m_284548_();
        Vec3 before = player.m_20182_();
        double range = 6.0D + level * 2.0D;

        for (int attempt = 0; attempt < 12; attempt++) {
            double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5D) * range * 2.0D;
            double y = Mth.m_14008_(player.m_20186_() + player.m_217043_().m_188503_(17) - 8.0D, world.m_141937_() + 1.0D, world.m_151558_() - 2.0D);
            double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5D) * range * 2.0D;
            if (player.m_20984_(x, y, z, true)) {
                player.f_19789_ = 0.0F;
                world.m_8767_(ParticleTypes.f_123760_, before.f_82479_, before.f_82480_ + player.m_20206_() * 0.5D, before.f_82481_, 24, 0.35D, 0.45D, 0.35D, 0.08D);
                world.m_5594_(null, BlockPos.m_274446_(before), SoundEvents.f_11757_, SoundSource.PLAYERS, 0.8F, 0.9F);
                return;
            }
        }
    }

    /**
     * Radius is 3 + level. Each of up to 12 random columns is checked at five heights, from two
     * below to two above the player's floored Y, and the first passing position gets the mite, so
     * at most 60 positions are tested before returning false.
     */
    private static boolean spawnEndermiteNear(ServerLevel world, ServerPlayer player, double radius) {
        for (int attempt = 0; attempt < 12; attempt++) {
            int x = Mth.m_14107_(player.m_20185_() + (player.m_217043_().m_188500_() - 0.5D) * radius * 2.0D);
            int z = Mth.m_14107_(player.m_20189_() + (player.m_217043_().m_188500_() - 0.5D) * radius * 2.0D);
            int baseY = Mth.m_14107_(player.m_20186_());
            for (int offsetY = -2; offsetY <= 2; offsetY++) {
                BlockPos pos = new BlockPos(x, baseY + offsetY, z);
                if (!canSpawnEndermite(world, pos)) {
                    continue;
                }

                Endermite mite = new Endermite(EntityType.f_20567_, world);
                mite.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, player.m_217043_().m_188501_() * 360.0F, 0.0F);
                mite.m_21530_();
                world.m_7967_(mite);
                world.m_8767_(ParticleTypes.f_123760_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.25D, pos.m_123343_() + 0.5D, 8, 0.2D, 0.2D, 0.2D, 0.03D);
                return true;
            }
        }
        return false;
    }

    /**
     * The position must pass the m_6857_ check, the block at pos and the one above must satisfy
     * m_60795_, and the block below must satisfy m_60783_ on its UP face.
     */
    private static boolean canSpawnEndermite(ServerLevel world, BlockPos pos) {
        return world.m_6857_().m_61937_(pos)
                && world.m_8055_(pos).m_60795_()
                && world.m_8055_(pos.m_7494_()).m_60795_()
                && world.m_8055_(pos.m_7495_()).m_60783_(world, pos.m_7495_(), Direction.UP);
    }

    /**
     * From f_46430_ the target is f_46428_; from any other dimension it is f_46430_. Nothing
     * happens if the server returns no level or m_6072_ is false.
     */
    private static void travelLikeEndPortal(ServerPlayer player) {
        ResourceKey<Level> destination = player.m_9236_().m_46472_().equals(Level.f_46430_)
                ? Level.f_46428_
                : Level.f_46430_;
        ServerLevel destinationLevel = player.f_8924_.m_129880_(destination);
        if (destinationLevel != null && player.m_6072_()) {
            player.m_5489_(destinationLevel);
        }
    }

    /**
     * The ray runs gazeDistance(level) blocks from the eye along the normalized look vector,
     * stopping on block colliders and ignoring fluids. On a block hit the spots around the block
     * touching the hit face are tried first; otherwise, or if none fits, the ray is searched
     * backward. Effects at both ends play only once a destination exists.
     */
    private static void teleportToGaze(ServerPlayer player, int level) {
        ServerLevel world = player.m_284548_();
        int maxDistance = EnderFoodEnchantment.gazeDistance(level);
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();

        BlockHitResult hit = world.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(maxDistance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        Vec3 destination = hit.m_6662_() == HitResult.Type.BLOCK
                ? findSafeNearBlock(world, player, hit.m_82425_().m_121945_(hit.m_82434_()))
                : null;

        if (destination == null) {
            // The backward search starts at the hit distance; with gaze distance 20 and a hit 7.3
            // away it tries 7.3, 6.8 and so on down to 1.8.
            double distance = hit.m_6662_() == HitResult.Type.BLOCK ? eye.m_82554_(hit.m_82450_()) : maxDistance;
            destination = findSafeAlongRay(world, player, eye, look, Math.min(maxDistance, distance));
        }

        if (destination == null) {
            return;
        }

        Vec3 old = player.m_20182_();
        world.m_8767_(ParticleTypes.f_123760_, old.f_82479_, old.f_82480_ + player.m_20206_() * 0.5D, old.f_82481_, 32, 0.35D, 0.65D, 0.35D, 0.08D);
        world.m_5594_(null, player.m_20183_(), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);

        player.m_8127_();
        player.f_8906_.m_9774_(destination.f_82479_, destination.f_82480_, destination.f_82481_, player.m_146908_(), player.m_146909_());
        player.f_19789_ = 0.0F;

        world.m_8767_(ParticleTypes.f_123760_, destination.f_82479_, destination.f_82480_ + player.m_20206_() * 0.5D, destination.f_82481_, 32, 0.35D, 0.65D, 0.35D, 0.08D);
        world.m_5594_(null, BlockPos.m_274446_(destination), SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * The base is the block next to the hit face. Candidates are tried in a fixed order (the base,
     * below, above, the four sides, then the four sides one higher), each converted with
     * Vec3.m_82539_, and the first that passes wins.
     */
    private static Vec3 findSafeNearBlock(ServerLevel world, ServerPlayer player, BlockPos base) {
        int[][] offsets = new int[][]{
                {0, 0, 0},
                {0, -1, 0},
                {0, 1, 0},
                {1, 0, 0},
                {-1, 0, 0},
                {0, 0, 1},
                {0, 0, -1},
                {1, 1, 0},
                {-1, 1, 0},
                {0, 1, 1},
                {0, 1, -1}
        };

        for (int[] offset : offsets) {
            Vec3 candidate = Vec3.m_82539_(base.m_7918_(offset[0], offset[1], offset[2]));
            if (isSafeDestination(world, player, candidate)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Each step lowers the ray point by m_20192_ to get the candidate, so the point on the ray
     * sits that far above it. Steps of 0.5 stop below 1.5, so a start distance under 1.5 returns
     * null at once.
     */
    private static Vec3 findSafeAlongRay(ServerLevel world, ServerPlayer player, Vec3 eye, Vec3 look, double distance) {
        for (double d = distance; d >= 1.5D; d -= 0.5D) {
            Vec3 wantedEye = eye.m_82549_(look.m_82490_(d));
            Vec3 candidate = new Vec3(wantedEye.f_82479_, wantedEye.f_82480_ - player.m_20192_(), wantedEye.f_82481_);
            if (isSafeDestination(world, player, candidate)) {
                return candidate;
            }
        }

        return null;
    }

    /**
     * Rejects a position that fails the m_6857_ check, lies below m_141937_, or whose top (y plus
     * m_20206_) reaches m_151558_. The player's current box is then shifted by the full
     * displacement, so a move from (0, 64, 0) to (3, 65, 0) tests the box shifted by (3, 1, 0)
     * with m_45756_.
     */
    private static boolean isSafeDestination(ServerLevel world, ServerPlayer player, Vec3 destination) {
        BlockPos pos = BlockPos.m_274446_(destination);
        if (!world.m_6857_().m_61937_(pos)
                || destination.f_82480_ < world.m_141937_()
                || destination.f_82480_ + player.m_20206_() >= world.m_151558_()) {
            return false;
        }

        AABB moved = player.m_20191_().m_82386_(destination.f_82479_ - player.m_20185_(), destination.f_82480_ - player.m_20186_(), destination.f_82481_ - player.m_20189_());
        return world.m_45756_(player, moved);
    }
}

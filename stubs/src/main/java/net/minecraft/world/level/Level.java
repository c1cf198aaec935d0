// Stand-in for Minecraft 1.20.1 Level: only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    private static final int VIEW_DISTANCE = 10;
    public static final ResourceKey<Level> f_46428_ = key("overworld"); // OVERWORLD
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> f_46430_ = key("the_end"); // END
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final RecipeManager recipeManager = new RecipeManager();
    private final int minBuildHeight;
    private final int height;
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.minBuildHeight = dimension.equals(f_46428_) ? -64 : 0;
        this.height = dimension.equals(f_46428_) ? 384 : 256;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")), new ResourceLocation("minecraft", name));
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return this.dimension;
    }

    public long m_46467_() { // getGameTime
        return this.gameTime;
    }

    /**
     * Day time advances every tick here, unlike Minecraft, where the daylight-cycle game rule can
     * stop it.
     */
    protected void tickTime() {
        this.gameTime++;
        this.dayTime++;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        // All stored block entities tick, loaded chunk or not, unlike Minecraft, which ticks only
        // those in ticking chunks.
        for (BlockEntity blockEntity : new ArrayList<>(this.blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (!blockEntity.isRemoved() && state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, blockEntity.getType());
                if (ticker != null) {
                    ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
                }
            }
        }
    }

    /**
     * Weather is left out, so thunder never makes this false by day, unlike Minecraft.
     */
    public boolean m_46461_() { // isDay
        if (!this.dimension.equals(f_46428_)) {
            return false;
        }
        double time = this.dayTime / 24000.0D - 0.25D;
        time -= Math.floor(time);
        double angle = (time * 2.0D + (0.5D - Math.cos(time * Math.PI) / 2.0D)) / 3.0D;
        double light = 0.5D + 2.0D * Mth.m_14008_(Math.cos(angle * (Math.PI * 2.0D)), -0.25D, 0.25D);
        return (int) ((1.0D - light) * 11.0D) < 4;
    }

    public int m_141937_() { // getMinBuildHeight
        return this.minBuildHeight;
    }

    public int m_151558_() { // getMaxBuildHeight
        return this.minBuildHeight + this.height;
    }

    public WorldBorder m_6857_() { // getWorldBorder
        return this.worldBorder;
    }

    public RecipeManager m_7465_() { // getRecipeManager
        return this.recipeManager;
    }

    /**
     * Always empty here, unlike Minecraft, where it holds the game's registries.
     */
    public RegistryAccess m_9598_() { // registryAccess
        return RegistryAccess.EMPTY;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState: reading a block loads its chunk
        this.loadedChunks.add(chunk(pos));
        return this.blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_46749_(BlockPos pos) { // isLoaded
        // Height is ignored here; in Minecraft a position outside the build limits is never
        // loaded.
        return this.loadedChunks.contains(chunk(pos)) || nearPlayer(chunk(pos));
    }

    /** The server's chunk unloading: a chunk beyond every player's view distance unloads (its blocks are kept). */
    protected void unloadChunks() {
        this.loadedChunks.removeIf(chunk -> !nearPlayer(chunk));
    }

    private boolean nearPlayer(long chunk) {
        return getAllEntities().stream().anyMatch(entity -> entity instanceof Player
                && Math.max(Math.abs((entity.m_20183_().m_123341_() >> 4) - (int) (chunk >> 32)),
                        Math.abs((entity.m_20183_().m_123343_() >> 4) - (int) chunk)) <= VIEW_DISTANCE);
    }

    private static long chunk(BlockPos pos) {
        return (long) (pos.m_123341_() >> 4) << 32 | (pos.m_123343_() >> 4) & 0xFFFFFFFFL;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { // getFluidState
        return m_8055_(pos).getFluidState();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return this.blockEntities.get(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return m_7731_(pos, state, 3);
    }

    /**
     * Only flag 64 is read: unlike Minecraft, no neighbour or client updates (flags 1 and 2),
     * light updates or server onPlace call follow.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) {
            return false;
        }
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos, state);
        }
        if (!this.f_46443_) {
            old.onRemove(this, pos, state, (flags & 64) != 0);
        } else if (old.hasBlockEntity() && !state.m_60713_(old.m_60734_())) {
            removeBlockEntity(pos);
        }
        if (state.hasBlockEntity()) {
            BlockEntity blockEntity = m_7702_(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { // removeBlock
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    /**
     * Stored whatever block is there, removed mark kept; Minecraft needs a block state with a
     * block entity there and clears that mark.
     */
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = this.blockEntities.put(blockEntity.m_58899_(), blockEntity);
        if (old != null && old != blockEntity) {
            old.setRemoved();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = this.blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setRemoved();
        }
    }

    public int m_45517_(LightLayer layer, BlockPos pos) { // getBrightness
        // Any non-air block above, glass too, cuts off all sky light here, and block light below
        // passes through opaque blocks, unlike Minecraft's light engine.
        if (layer == LightLayer.SKY) {
            if (!this.dimension.equals(f_46428_)) {
                return 0;
            }
            for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
                if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                    return 0;
                }
            }
            return 15;
        }
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> entry : this.blocks.entrySet()) {
            BlockPos at = entry.getKey();
            int distance = Math.abs(at.m_123341_() - pos.m_123341_()) + Math.abs(at.m_123342_() - pos.m_123342_())
                    + Math.abs(at.m_123343_() - pos.m_123343_());
            light = Math.max(light, entry.getValue().getLightEmission(this, at) - distance);
        }
        return light;
    }

    public boolean m_45527_(BlockPos pos) { // canSeeSky
        return m_45517_(LightLayer.SKY, pos) >= 15;
    }

    /**
     * True even for a removed or already added entity; Minecraft's server returns false then.
     */
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (!this.entities.contains(entity)) {
            this.entities.add(entity);
        }
        return true;
    }

    public List<Entity> getAllEntities() {
        this.entities.removeIf(entity -> entity.isRemoved() || entity.m_9236_() != this);
        return this.entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) { // getEntitiesOfClass
        return m_6443_(type, area, entity -> true);
    }

    public Player m_5788_(double x, double y, double z, double distance, Predicate<Entity> filter) { // getNearestPlayer
        Player nearest = null;
        double best = -1.0D;
        for (Entity entity : getAllEntities()) {
            if (entity instanceof Player player && (filter == null || filter.test(player))) {
                double dist = player.m_20275_(x, y, z);
                if ((distance < 0.0D || dist < distance * distance) && (best == -1.0D || dist < best)) {
                    best = dist;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    /**
     * Colliding blocks count as full cubes and entities and the world border are ignored, unlike
     * Minecraft.
     */
    public boolean m_45756_(Entity entity, AABB area) { // noCollision
        for (int x = Mth.m_14107_(area.minX); x < area.maxX; x++) {
            for (int y = Mth.m_14107_(area.minY); y < area.maxY; y++) {
                for (int z = Mth.m_14107_(area.minZ); z < area.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (m_8055_(pos).hasCollision() && new AABB(pos).intersects(area)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
    }

    public void m_5898_(Player player, int type, BlockPos pos, int data) { // levelEvent
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated
    }

    public void m_46717_(BlockPos pos, Block block) { // updateNeighbourForOutputSignal
    }
}

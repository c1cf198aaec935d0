// Stand-in for Minecraft 1.20.1 Entity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /**
     * One shared instance serves every entity here; Minecraft returns the level's damage sources.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    protected Level level;
    protected final RandomSource random = RandomSource.m_216335_(ThreadLocalRandom.current().nextLong());
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    private final float width;
    private final float height;
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    private boolean onGround;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private Entity vehicle;
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    public float f_19789_; // fallDistance
    public boolean f_19794_; // noPhysics

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.width = type == null ? 0.6F : type.getWidth();
        this.height = type == null ? 1.8F : type.getHeight();
    }

    public void tick() {
        this.f_19797_++;
        AABB box = m_20191_();
        // onGround is recomputed each tick from a thin box just below the feet; Minecraft sets it
        // while moving the entity.
        this.onGround = !this.f_19794_ && this.level != null
                && !this.level.m_45756_(this, new AABB(box.minX, box.minY - 1.0E-3D, box.minZ, box.maxX, box.minY, box.maxZ));
    }

    public EntityType<?> m_6095_() { // getType
        return this.type;
    }

    public Level m_9236_() { // level
        return this.level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) {
            this.persistentData = new CompoundTag();
        }
        return this.persistentData;
    }

    /**
     * Only the Forge persistent data is saved and loaded here; Minecraft also stores position,
     * motion, UUID and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        if (this.persistentData != null) {
            tag.m_128365_("ForgeData", this.persistentData.m_6426_());
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.contains("ForgeData", 10)) {
            this.persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
    }

    public RandomSource m_217043_() { // getRandom
        return this.random;
    }

    public UUID m_20148_() { // getUUID
        return this.uuid;
    }

    public DamageSources m_269291_() { // damageSources
        return DAMAGE_SOURCES;
    }

    public double m_20185_() { // getX
        return this.x;
    }

    public double m_20186_() { // getY
        return this.y;
    }

    public double m_20189_() { // getZ
        return this.z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public float m_146908_() { // getYRot
        return this.yRot;
    }

    public float m_146909_() { // getXRot
        return this.xRot;
    }

    public Vec3 m_20154_() { // getLookAngle
        double pitch = this.xRot * (Math.PI / 180.0D);
        double yaw = -this.yRot * (Math.PI / 180.0D);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    public float m_20192_() { // getEyeHeight
        return this.height * 0.85F;
    }

    public Vec3 m_146892_() { // getEyePosition
        return new Vec3(this.x, this.y + m_20192_(), this.z);
    }

    public float m_20206_() { // getBbHeight
        return this.height;
    }

    public AABB m_20191_() { // getBoundingBox
        double half = this.width / 2.0D;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.height, this.z + half);
    }

    public Vec3 m_20184_() { // getDeltaMovement
        return this.deltaMovement;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement
        this.deltaMovement = new Vec3(x, y, z);
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { // distanceToSqr
        return m_20275_(other.x, other.y, other.z);
    }

    /**
     * showParticles is ignored here; Minecraft uses it to broadcast teleport particles.
     */
    public boolean m_20984_(double x, double y, double z, boolean showParticles) { // randomTeleport
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        double landY = y;
        while (pos.m_123342_() > this.level.m_141937_() && this.level.m_8055_(pos.m_7495_()).m_60795_()) {
            pos = pos.m_7495_();
            landY--;
        }
        if (pos.m_123342_() <= this.level.m_141937_() || !this.level.m_8055_(pos).m_60795_()
                || !this.level.m_8055_(pos.m_7494_()).m_60795_()) {
            return false;
        }
        m_7678_(x, landY, z, this.yRot, this.xRot);
        return true;
    }

    public boolean m_20096_() { // onGround
        return this.onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() { // isInWater
        return this.level != null && this.level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_204029_(TagKey<Fluid> tag) { // isEyeInFluid
        Vec3 eye = m_146892_();
        return this.level != null && this.level.m_6425_(BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_)).m_205070_(tag);
    }

    public boolean m_20071_() { // isInWaterRainOrBubble
        // Only water at the block position counts here; Minecraft also counts rain and bubble
        // columns.
        return m_20069_();
    }

    public void m_20242_(boolean noGravity) { // setNoGravity
        this.noGravity = noGravity;
    }

    public boolean m_6144_() { // isShiftKeyDown
        return this.shiftKeyDown;
    }

    public int m_20094_() { // getRemainingFireTicks
        return this.remainingFireTicks;
    }

    public void m_7311_(int ticks) { // setRemainingFireTicks
        this.remainingFireTicks = ticks;
    }

    /**
     * Fire protection does not shorten the burn here, unlike Minecraft for living entities.
     */
    public void m_20254_(int seconds) { // setSecondsOnFire
        this.remainingFireTicks = Math.max(this.remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() { // isOnFire
        return this.remainingFireTicks > 0;
    }

    public void m_8127_() { // stopRiding
        this.vehicle = null;
    }

    public boolean m_20159_() { // isPassenger
        return this.vehicle != null;
    }

    public boolean m_6072_() { // canChangeDimensions
        return true;
    }

    /**
     * The same object moves to the destination and is never removed; Minecraft creates a new
     * entity there and removes this one.
     */
    public Entity m_5489_(ServerLevel destination) { // changeDimension
        this.level = destination;
        destination.m_7967_(this);
        return this;
    }

    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    public boolean m_6084_() { // isAlive
        return !isRemoved();
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}

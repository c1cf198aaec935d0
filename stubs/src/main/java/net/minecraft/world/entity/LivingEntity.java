// Stand-in for Minecraft 1.20.1 LivingEntity: only what the mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<?> brain = new Brain<>();
    private float health;
    private float lastHurt;
    private boolean fallFlying;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedItemHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        if (this.f_19802_ > 0) {
            this.f_19802_--;
        }
        tickEffects();
        updatingUsingItem();
        if (!this.level.f_46443_) {
            detectEquipmentUpdates();
        }
        aiStep();
    }

    /**
     * An ended effect is dropped through m_21195_ with no Forge expiry event, unlike Forge on
     * Minecraft.
     */
    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values())) {
            if (!instance.tick(this)) {
                m_21195_(instance.m_19544_());
            }
        }
    }

    protected void updatingUsingItem() {
        if (isUsingItem()) {
            if (ItemStack.isSameItem(m_21120_(this.usedItemHand), this.useItem)) {
                this.useItem = m_21120_(this.usedItemHand);
                updateUsingItem(this.useItem);
            } else {
                stopUsingItem();
            }
        }
    }

    /**
     * The item's own per-tick use hook is never called, and use-on-release items also finish here,
     * unlike Minecraft.
     */
    protected void updateUsingItem(ItemStack stack) {
        LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, stack, this.useItemRemaining);
        this.useItemRemaining = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
        if (--this.useItemRemaining == 0 && !this.level.f_46443_) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        if (!this.useItem.equals(m_21120_(this.usedItemHand))) {
            releaseUsingItem();
        } else if (isUsingItem()) {
            ItemStack copy = this.useItem.m_41777_();
            ItemStack eaten = this.useItem.finishUsingItem(this.level, this);
            LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, copy, this.useItemRemaining, eaten);
            MinecraftForge.EVENT_BUS.post(event);
            if (event.getResultStack() != this.useItem) {
                m_21008_(this.usedItemHand, event.getResultStack());
            }
            stopUsingItem();
        }
    }

    /**
     * The item's release behaviour is never run here; Minecraft runs it when the Stop event is not
     * cancelled.
     */
    public void releaseUsingItem() {
        if (isUsingItem()) {
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, this.useItem, this.useItemRemaining));
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    public int getUseItemRemainingTicks() {
        return this.useItemRemaining;
    }

    public ItemStack getUseItem() {
        return this.useItem;
    }

    /**
     * No Forge equipment-change event is posted here, unlike Forge on Minecraft.
     */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack current = m_6844_(slot);
            if (last.m_41613_() != current.m_41613_() || !ItemStack.m_150942_(last, current)) {
                if (!last.m_41619_()) {
                    last.getAttributeModifiers(slot).forEach((attribute, modifier) -> m_21051_(attribute).m_22130_(modifier));
                }
                if (!current.m_41619_()) {
                    current.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
                        m_21051_(attribute).m_22130_(modifier);
                        m_21051_(attribute).m_22118_(modifier);
                    });
                }
                this.lastEquipment.put(slot, current.m_41777_());
            }
        }
    }

    /**
     * Only fall-flying is cleared here; Minecraft's aiStep also moves the entity and checks the
     * chest item and Levitation.
     */
    public void aiStep() {
        if (this.fallFlying && (m_20096_() || m_20159_())) {
            this.fallFlying = false;
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        // A missing attribute gets a new instance here; Minecraft returns null for attributes the
        // entity lacks.
        return this.attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return m_21051_(attribute).getValue();
    }

    public float getHealth() {
        return this.health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * No Forge heal event is posted, so listeners cannot change or cancel healing here.
     */
    public void m_5634_(float amount) { // heal
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (isRemoved() || getHealth() <= 0.0F || this.level.f_46443_
                || this instanceof Player player && player.m_150110_().f_35934_) { // Player.hurt: creative is invulnerable
            return false;
        }
        if (this.f_19802_ > 10) { // the hurt cooldown: only what exceeds the last hit lands
            if (amount <= this.lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - this.lastHurt);
            this.lastHurt = amount;
            return true;
        }
        this.lastHurt = amount;
        this.f_19802_ = 20;
        actuallyHurt(source, amount);
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            double dx = attacker.m_20185_() - m_20185_();
            double dz = attacker.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            knockback(0.4F, dx, dz);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return;
        }
        amount = hurt.getAmount();
        if (!source.bypassesArmor()) {
            float armor = (float) Math.floor(m_21133_(Attributes.f_22284_));
            float toughness = (float) m_21133_(Attributes.f_22285_);
            float absorbed = Math.max(armor * 0.2F, Math.min(20.0F, armor - amount / (2.0F + toughness / 4.0F)));
            amount *= 1.0F - absorbed / 25.0F;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (!MinecraftForge.EVENT_BUS.post(damage) && damage.getAmount() != 0.0F) {
            // Resistance, protection enchantments and absorption hearts are not applied, and zero
            // health never triggers death, unlike Minecraft.
            setHealth(getHealth() - damage.getAmount());
        }
    }

    public void knockback(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength);
        // Knockback resistance is ignored and the event's direction is not read back, unlike Forge
        // on Minecraft.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getStrength() <= 0.0F) {
            return;
        }
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(event.getStrength());
        m_20334_(motion.f_82479_ / 2.0D - push.f_82479_,
                m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + event.getStrength()) : motion.f_82480_,
                motion.f_82481_ / 2.0D - push.f_82481_);
    }

    public void jumpFromGround() {
        Vec3 motion = m_20184_();
        // Jump power is fixed at 0.42 here; Minecraft scales it by the block's jump factor and
        // adds Jump Boost.
        m_20334_(motion.f_82479_, 0.42F, motion.f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public boolean m_6084_() { // isAlive
        return !isRemoved() && getHealth() > 0.0F;
    }

    public MobType m_6336_() { // getMobType
        return MobType.UNDEFINED;
    }

    public Brain<?> m_6274_() { // getBrain
        return this.brain;
    }

    /**
     * No Forge effect events are posted here or in m_21195_, and no check asks whether the entity
     * can take the effect, unlike Forge on Minecraft.
     */
    public boolean m_7292_(MobEffectInstance instance) { // addEffect
        MobEffectInstance existing = this.activeEffects.get(instance.m_19544_());
        if (existing == null) {
            this.activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().addAttributeModifiers(this, instance.m_19564_());
            return true;
        }
        int oldAmplifier = existing.m_19564_();
        boolean changed = existing.update(instance);
        if (changed && oldAmplifier != existing.m_19564_()) {
            existing.m_19544_().removeAttributeModifiers(this);
            existing.m_19544_().addAttributeModifiers(this, existing.m_19564_());
        }
        return changed;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return this.activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
        return this.activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() { // getActiveEffects
        return this.activeEffects.values();
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance removed = this.activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(this);
        }
        return removed != null;
    }

    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean cured = false;
        for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values())) {
            if (instance.isCurativeItem(curativeItem)) {
                m_21195_(instance.m_19544_());
                cured = true;
            }
        }
        return cured;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        this.equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() { // getOffhandItem
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /**
     * Empty here; Minecraft sends the break event for the slot to watching clients.
     */
    public void m_21166_(EquipmentSlot slot) { // broadcastBreakEvent
    }

    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !isUsingItem()) {
            LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
            if (!MinecraftForge.EVENT_BUS.post(event) && event.getDuration() > 0) {
                this.useItem = stack;
                this.usedItemHand = hand;
                this.useItemRemaining = event.getDuration();
            }
        }
    }

    public boolean isUsingItem() {
        return !this.useItem.m_41619_();
    }

    public ItemStack eat(Level level, ItemStack stack) {
        if (stack.m_41614_()) {
            for (Pair<MobEffectInstance, Float> pair : stack.getFoodProperties(this).m_38749_()) {
                if (!level.f_46443_ && pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                    m_7292_(new MobEffectInstance(pair.getFirst()));
                }
            }
            if (!(this instanceof Player player) || !player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    public boolean m_21255_() { // isFallFlying
        return this.fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }
}

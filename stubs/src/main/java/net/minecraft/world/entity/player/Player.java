// Stand-in for Minecraft 1.20.1 Player: only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
        @Override
        public ItemStack m_7648_(Player player, int index) { // quickMoveStack
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_6875_(Player player) { // stillValid
            return true;
        }
    };
    public AbstractContainerMenu f_36096_ = this.inventoryMenu; // containerMenu
    public int experienceLevel;
    protected int enchantmentSeed;
    protected boolean spectator;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
        m_21051_(Attributes.f_22281_).setBaseValue(1.0D);
        m_21051_(Attributes.f_22279_).setBaseValue(0.1D);
        this.enchantmentSeed = this.random.m_188503_(Integer.MAX_VALUE);
    }

    /**
     * Fixed at the standing value; the real player's eye height drops when crouching, swimming or
     * fall flying.
     */
    @Override
    public float m_20192_() { // getEyeHeight
        return 1.62F;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        if (!this.level.f_46443_) {
            this.foodData.m_38710_(this);
        }
        this.inventory.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public void closeContainer() {
        this.f_36096_.m_6877_(this);
        this.f_36096_ = this.inventoryMenu;
    }

    public FoodData m_36324_() { // getFoodData
        return this.foodData;
    }

    public Inventory m_150109_() { // getInventory
        return this.inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return this.abilities;
    }

    public void m_6885_() { // onUpdateAbilities
    }

    public boolean m_7500_() { // isCreative
        return this.abilities.f_35937_;
    }

    public boolean m_5833_() { // isSpectator
        return this.spectator;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return switch (slot) {
            case MAINHAND -> this.inventory.getSelected();
            case OFFHAND -> this.inventory.f_35976_.get(0);
            default -> this.inventory.armor.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        switch (slot) {
            case MAINHAND -> this.inventory.f_35974_.set(this.inventory.selected, stack);
            case OFFHAND -> this.inventory.f_35976_.set(0, stack);
            default -> this.inventory.armor.set(slot.ordinal() - 2, stack);
        }
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) { // drop
        if (stack.m_41619_()) {
            return null;
        }
        // Flies off with the item entity's random spread, not along the look direction as in the
        // real drop, and records no thrower.
        ItemEntity entity = new ItemEntity(this.level, m_20185_(), m_146892_().f_82480_ - 0.3D, m_20189_(), stack);
        entity.setPickUpDelay(40);
        this.level.m_7967_(entity);
        return entity;
    }

    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        this.foodData.eat(stack.m_41720_(), stack, this);
        return super.eat(level, stack);
    }

    public boolean m_36391_(boolean ignoreHunger) { // canEat
        return this.abilities.f_35934_ || ignoreHunger || this.foodData.m_38702_() < 20;
    }

    public void attack(Entity target) {
        if (!(target instanceof LivingEntity living)) {
            return;
        }
        // Uses the bare damage attribute; the real attack also scales by cooldown and adds crits,
        // enchantments, knockback and sweeps.
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (living.m_6469_(m_269291_().playerAttack(this), damage)) {
            ItemStack stack = m_21205_();
            if (!this.level.f_46443_ && !stack.m_41619_()) {
                stack.hurtEnemy(living, this);
                if (stack.m_41619_()) {
                    m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                }
            }
        }
    }

    public float getDigSpeed(BlockState state, BlockPos pos) {
        // Starts at 1 whatever is held; the real dig speed uses the tool's speed, efficiency,
        // haste and fatigue, and divides by 5 when airborne.
        float speed = 1.0F;
        if (m_204029_(FluidTags.f_13131_)) {
            speed /= 5.0F;
        }
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, speed);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    public boolean m_36298_(BlockState state) { // hasCorrectToolForDrops
        // Counts any tiered item as right for every such block, ignoring tool kind and tier,
        // unlike the real check on the held item.
        return !state.requiresCorrectToolForDrops() || this.inventory.getSelected().m_41720_() instanceof TieredItem;
    }

    public int m_36322_() { // getEnchantmentSeed
        return this.enchantmentSeed;
    }

    public void m_7408_(ItemStack stack, int levels) { // onEnchantmentPerformed
        this.experienceLevel = Math.max(0, this.experienceLevel - levels);
        this.enchantmentSeed = this.random.m_188503_(Integer.MAX_VALUE);
    }

    public void m_36320_() { // startFallFlying
        setFallFlying(true);
    }

    public void m_36321_() { // stopFallFlying
        setFallFlying(false);
    }
}

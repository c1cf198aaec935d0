package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.client.ClientSyrupWingsData;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedExpansionFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.event.SyrupWingsEvents;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;

import com.mojang.blaze3d.platform.Window;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PoolEffectsTest extends HostGame {

    /** Eats the food from the off hand (the main hand keeps what a test gave it) through the use ticks. */
    private void eat(ItemStack food) {
        // Hunger is set to 10 so the player can always start eating, whatever the earlier steps
        // left.
        this.player.m_36324_().m_38705_(10);
        this.player.m_21008_(InteractionHand.OFF_HAND, food);
        this.player.useItem(InteractionHand.OFF_HAND);
        assertTrue(this.player.isUsingItem());
        // Unlike the gluttony helper this loop has no bound, so a use that never ends hangs the
        // test.
        while (this.player.isUsingItem()) {
            tick(1);
        }
        // An empty off hand proves the single item was actually eaten.
        assertTrue(this.player.m_21206_().m_41619_());
    }

    private <T extends Entity> T spawn(T entity, double x, double y, double z) {
        // Both angles are zero, so the entity faces a fixed direction wherever it is placed.
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        this.level.m_7967_(entity);
        return entity;
    }

    private void floor(int y, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                this.level.m_46597_(new BlockPos(x, y, z), Blocks.STONE.m_49966_());
            }
        }
    }

    /** The client of the single-player game, joined to the test's player. */
    private Minecraft client() {
        Minecraft minecraft = new Minecraft(new Window(320, 240));
        // Joining ties this client to the test's server player, so client-side state can follow
        // what the server sends.
        minecraft.joinIntegratedServer(this.player);
        return minecraft;
    }

    private void press(Minecraft minecraft, boolean... downPerTick) {
        for (boolean down : downPerTick) {
            // Each array entry is one client tick: true, false, true is press, release, press.
            minecraft.f_91066_.f_92089_.setDown(down);
            minecraft.tick();
        }
    }

    private <T extends Entity> List<T> near(Class<T> type) {
        // Searches 16 blocks around the player's bounding box.
        return this.level.m_45976_(type, this.player.m_20191_().m_82400_(16.0D));
    }

    @Test
    void corruptedPoolHidesFromUndeadFeedsOnDamageAndDrawsEnemies() {
        eat(food(Items.f_42406_, 1, CorruptedFoodEnchantment.UNDEAD_BREATH.id(), 1, CorruptedFoodEnchantment.BLOODTHIRST.id(), 5));
        // A zombie sees 35 blocks; Undead Breath I cuts that to 3 + 32 * 80% = 28.6.
        Zombie far = spawn(new Zombie(EntityType.ZOMBIE, this.level), 30.0D, 0.0D, 0.0D);
        Zombie near = spawn(new Zombie(EntityType.ZOMBIE, this.level), 20.0D, 0.0D, 0.0D);
        far.m_6710_(this.player);
        near.m_6710_(this.player);
        tick(1);
        // The zombie at 30 blocks is beyond the 28.6 range and drops its target; the one at 20
        // keeps it.
        assertNull(far.m_5448_());
        assertSame(this.player, near.m_5448_());

        // Bloodthirst V: 15% of the damage dealt heals; the hit also reveals the player to that undead for 5 s.
        this.player.setHealth(10.0F);
        far.m_6469_(new DamageSource("player", this.player, this.player), 10.0F);
        // Bloodthirst V heals 15% of the 10 damage: 10 + 1.5 = 11.5.
        assertEquals(11.5F, this.player.getHealth(), 1.0E-4F);
        far.m_6710_(this.player);
        tick(1);
        // The hit makes the player visible to that zombie again until the 5 seconds run out.
        assertSame(this.player, far.m_5448_());
        tick(100);
        // By now 101 ticks have passed since the hit, just past the 100 ticks (5 s) of exposure.
        assertNull(far.m_5448_());
        // In daylight under open sky the breath burns the bare-headed player like an undead.
        assertTrue(this.player.m_6060_());
        // A Smite II weapon hits the breathing player 2.5 per level harder.
        ItemStack smite = new ItemStack(Items.IRON_PICKAXE);
        CompoundTag enchantment = new CompoundTag();
        enchantment.putString("id", "minecraft:smite");
        enchantment.m_128405_("lvl", 2);
        ListTag enchantments = new ListTag();
        enchantments.add(enchantment);
        smite.m_41784_().m_128365_("Enchantments", enchantments);
        near.m_21008_(InteractionHand.MAIN_HAND, smite);
        this.player.setHealth(20.0F);
        this.player.m_6469_(new DamageSource("mob", near, near), 3.0F);
        // 3 base damage plus 2 levels at 2.5 each makes 8, so health goes from 20 to 12.
        assertEquals(12.0F, this.player.getHealth(), 1.0E-4F);

        // Monster Enemy I draws an idle monster within its range (28.6 concealed, +10%), not one beyond it.
        eat(food(Items.f_42406_, 1, CorruptedExpansionFoodEnchantment.MONSTER_ENEMY.id(), 1));
        // The range is 28.6 * 1.1 = 31.46, so the zombie at 25 is drawn and the one at 33 is not.
        Zombie idle = spawn(new Zombie(EntityType.ZOMBIE, this.level), 0.0D, 0.0D, 25.0D);
        Zombie beyond = spawn(new Zombie(EntityType.ZOMBIE, this.level), 0.0D, 0.0D, -33.0D);
        tick(10);
        assertSame(this.player, idle.m_5448_());
        assertNull(beyond.m_5448_());

        // Biological Enemy angers a neutral mob at the player for at least a minute, and a piglin of the mod's tag
        // within 24 blocks; one beyond stays calm.
        eat(food(Items.f_42406_, 1, CorruptedExpansionFoodEnchantment.BIOLOGICAL_ENEMY.id(), 1));
        ZombifiedPiglin neutral = spawn(new ZombifiedPiglin(EntityType.ZOMBIFIED_PIGLIN, this.level), -10.0D, 0.0D, 0.0D);
        Piglin piglin = spawn(new Piglin(EntityType.PIGLIN, this.level), 0.0D, 0.0D, 8.0D);
        // At 26 blocks this piglin is outside the 24-block reach.
        Piglin farPiglin = spawn(new Piglin(EntityType.PIGLIN, this.level), 0.0D, 0.0D, 26.0D);
        tick(10);
        assertSame(this.player, neutral.m_5448_());
        assertEquals(this.player.m_20148_(), neutral.getPersistentAngerTarget());
        // 1190 ticks allows for the ten ticks already spent out of a 1200-tick minute.
        assertTrue(neutral.m_6784_() >= 1190);
        assertSame(this.player, piglin.m_5448_());
        assertEquals(this.player.m_20148_(), piglin.m_6274_().getMemory(MemoryModuleType.f_26334_).orElseThrow());
        assertNull(farPiglin.m_5448_());
        assertTrue(farPiglin.m_6274_().getMemory(MemoryModuleType.f_26334_).isEmpty());
    }

    @Test
    void enderPoolTeleportsSpawnsMitesAndSilverfishAndOpensTheEnd() {
        floor(63, 10);
        this.player.f_8906_.m_9774_(0.5D, 64.0D, 0.5D, -90.0F, 0.0F); // looking east
        for (int y = 64; y <= 66; y++) {
            this.level.m_46597_(new BlockPos(12, y, 0), Blocks.STONE.m_49966_());
        }
        // Ender Gaze I reaches 16 blocks: the look ray hits the wall, the player lands in the free spot before it.
        eat(food(Items.f_42406_, 1, EnderFoodEnchantment.ENDER_GAZE.id(), 1));
        // The wall is at x = 12, so the last free block is 11 and the player lands at its centre,
        // 11.5.
        assertEquals(11.5D, this.player.m_20185_(), 1.0E-6D);
        assertEquals(65.0D, this.player.m_20186_(), 1.0E-6D);
        assertEquals(0.5D, this.player.m_20189_(), 1.0E-6D);

        this.player.f_8906_.m_9774_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        eat(food(Items.f_42406_, 1, EnderFoodEnchantment.ENDER_VIRUS_II.id(), 1, BasicFoodEnchantment.VIRUS.id(), 1));
        // No mites or silverfish appear before the 20th tick after eating.
        tick(19);
        assertTrue(near(Endermite.class).isEmpty());
        assertTrue(near(Silverfish.class).isEmpty());
        tick(1);
        assertEquals(1, near(Endermite.class).size());
        assertEquals(1, near(Silverfish.class).size());
        Silverfish silverfish = near(Silverfish.class).get(0);
        // A silverfish always spawns standing on stone.
        assertTrue(this.level.m_8055_(silverfish.m_20183_().m_7495_()).m_60713_(Blocks.STONE));
        tick(110);
        // By 130 ticks a second endermite and a second silverfish have spawned.
        assertEquals(2, near(Endermite.class).size());
        assertEquals(2, near(Silverfish.class).size());

        // Ender Body leaves dragon's breath where the player walked; Ender Virus I throws the player about
        // (onto one of two floors); Ender Wings lets the player fly.
        floor(55, 10);
        eat(food(Items.f_42406_, 1, EnderFoodEnchantment.ENDER_BODY.id(), 1, EnderFoodEnchantment.ENDER_VIRUS_I.id(), 1,
                EnderFoodEnchantment.ENDER_WINGS.id(), 1));
        tick(1);
        // Flight is allowed from the tick after eating.
        assertTrue(this.player.m_150110_().f_35936_);
        this.player.f_8906_.m_9774_(2.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        tick(10);
        List<AreaEffectCloud> clouds = near(AreaEffectCloud.class);
        assertEquals(1, clouds.size());
        // The single cloud is at x 0.5, where the player stood before being moved to 2.5.
        assertEquals(0.5D, clouds.get(0).m_20185_(), 1.0E-6D);
        tick(10);
        // At least one coordinate changed, so the player was thrown; either floor, at 63 or at 55,
        // leaves stone below.
        assertTrue(this.player.m_20185_() != 2.5D || this.player.m_20189_() != 0.5D);
        assertTrue(this.level.m_8055_(this.player.m_20183_().m_7495_()).m_60713_(Blocks.STONE));

        eat(food(Items.f_42406_, 1, EnderFoodEnchantment.ORACLE.id(), 1));
        Level end = this.server.m_129880_(Level.f_46430_);
        assertSame(end, this.player.m_9236_());
        assertTrue(end.getAllEntities().contains(this.player));
        // The player must be in the End's entity list and gone from the overworld's, not both.
        assertFalse(this.level.getAllEntities().contains(this.player));
    }

    @Test
    void glitteringPoolGildsHeldFoodAndStonesAndCharmsPiglins() {
        this.player.f_8906_.m_9774_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_, 3));
        eat(food(Items.f_42406_, 1, GlitteringFoodEnchantment.GREED_CURSE.id(), 1));
        tick(1);
        // The gilded main-hand stack keeps its count of 3.
        assertSame(Items.f_42587_, this.player.m_21205_().m_41720_());
        assertEquals(3, this.player.m_21205_().m_41613_());

        // Only purified food escapes the curse long enough to be eaten, and Purification lifts it.
        eat(food(Items.f_42406_, 1, DessertFoodEnchantment.PURIFICATION.id(), 1, GlitteringFoodEnchantment.MIDAS_TOUCH.id(), 5));
        assertFalse(this.player.m_21023_(GlitteringContent.greedCurseEffect()));
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        BlockPos planks = new BlockPos(0, 64, 3);
        this.level.m_46597_(planks, Blocks.f_50705_.m_49966_());
        assertTrue(this.player.gameMode.destroyBlock(planks));
        // Planks break normally; only stone takes part in Midas Touch.
        assertTrue(this.level.m_8055_(planks).m_60795_());
        // Midas Touch V turns 30% of broken midas stones into gold: the break is cancelled, the mod takes the block.
        List<ItemEntity> gold = List.of();
        // At 30% a chance, all 60 tries failing is about 0.7^60, roughly 5e-10, so the loop
        // reliably finds gold.
        for (int x = 0; x < 60 && gold.isEmpty(); x++) {
            BlockPos stone = new BlockPos(x, 64, 5);
            this.level.m_46597_(stone, Blocks.STONE.m_49966_());
            boolean broken = this.player.gameMode.destroyBlock(stone);
            assertTrue(this.level.m_8055_(stone).m_60795_());
            gold = near(ItemEntity.class);
            // A normal break leaves no dropped item here, so an item entity appears exactly when
            // the break was cancelled.
            assertEquals(gold.isEmpty(), broken);
        }
        assertEquals(1, gold.size());
        // The drop may be either of two items.
        assertTrue(gold.get(0).getItem().m_150930_(Items.f_42587_) || gold.get(0).getItem().m_150930_(Items.f_42417_));
        gold.get(0).remove(Entity.RemovalReason.DISCARDED);

        // Golden Radiance: a piglin within its follow range won't target the player, forgets its anger and barters.
        eat(food(Items.f_42406_, 1, GlitteringFoodEnchantment.GOLDEN_RADIANCE.id(), 1));
        Piglin piglin = spawn(new Piglin(EntityType.PIGLIN, this.level), 4.0D, 64.0D, 0.0D);
        piglin.m_6274_().m_21879_(MemoryModuleType.f_26334_, this.player.m_20148_());
        piglin.m_6710_(this.player);
        // The target is refused at once, before any tick.
        assertNull(piglin.m_5448_());
        tick(1);
        assertTrue(piglin.m_6274_().getMemory(MemoryModuleType.f_26334_).isEmpty());
        assertSame(Items.f_42417_, piglin.m_21206_().m_41720_());
        tick(60);
        // After 60 ticks the held item is used up and exactly one drop lies near the player.
        assertTrue(piglin.m_21206_().m_41619_());
        assertEquals(1, near(ItemEntity.class).size()); // one roll of the game's barter table
    }

    @Test
    void syrupWingsGlideFromTheClientsDoubleJumpUntilLanding() {
        Minecraft minecraft = client();
        this.player.f_8906_.m_9774_(0.5D, 70.0D, 0.5D, 0.0F, 0.0F);

        eat(food(Items.f_42406_, 1, DessertFoodEnchantment.SYRUP_WINGS.id(), 1));
        assertTrue(SyrupWingsEvents.isActive(this.player));
        assertTrue(ClientSyrupWingsData.isActive());

        // Press, then release: a single jump does not start the glide.
        press(minecraft, true, false);
        assertFalse(this.player.m_21255_());
        // The second press completes the double jump.
        press(minecraft, true);
        assertTrue(this.player.m_21255_());
        assertTrue(ClientSyrupWingsData.hasFlightStarted());
        tick(5);
        assertTrue(this.player.m_21255_());

        this.level.m_46597_(new BlockPos(0, 63, 0), Blocks.STONE.m_49966_());
        this.player.f_8906_.m_9774_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        tick(1);
        assertFalse(this.player.m_21255_());
        assertFalse(SyrupWingsEvents.isActive(this.player));
        assertFalse(ClientSyrupWingsData.isActive());

        // The client's player follows the landing: the next wings glide again from a double jump in the air.
        this.player.f_8906_.m_9774_(0.5D, 70.0D, 0.5D, 0.0F, 0.0F);
        eat(food(Items.f_42406_, 1, DessertFoodEnchantment.SYRUP_WINGS.id(), 1));
        // Starts with a release because the key was left down by the earlier press; otherwise the
        // first true would not count as a new press.
        press(minecraft, false, true, false, true);
        assertTrue(this.player.m_21255_());
    }

    @Test
    void poolEffectsKeepToTheirLimits() {
        this.player.f_8906_.m_9774_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        // Golden Radiance reaches as far as the piglin sees: beyond its 16 blocks it may target the player.
        eat(food(Items.f_42406_, 1, GlitteringFoodEnchantment.GOLDEN_RADIANCE.id(), 1));
        Piglin piglin = spawn(new Piglin(EntityType.PIGLIN, this.level), 20.0D, 64.0D, 0.0D);
        piglin.m_6710_(this.player);
        // At 20 blocks the piglin is beyond its 16-block sight, so it may still target the player.
        assertSame(this.player, piglin.m_5448_());

        // A creative player neither gilds stone with Midas Touch nor draws monsters with Monster Enemy.
        eat(food(Items.f_42406_, 1, GlitteringFoodEnchantment.MIDAS_TOUCH.id(), 5, CorruptedExpansionFoodEnchantment.MONSTER_ENEMY.id(), 5));
        // Creative mode is switched on only after eating and off again below, so the later Syrup
        // Wings steps run in survival.
        this.player.m_150110_().f_35937_ = true;
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        for (int x = 0; x < 20; x++) {
            BlockPos stone = new BlockPos(x, 64, 5);
            this.level.m_46597_(stone, Blocks.STONE.m_49966_());
            assertTrue(this.player.gameMode.destroyBlock(stone));
        }
        assertTrue(near(ItemEntity.class).isEmpty());
        Zombie zombie = spawn(new Zombie(EntityType.ZOMBIE, this.level), 5.0D, 64.0D, 0.0D);
        tick(10);
        assertNull(zombie.m_5448_());
        this.player.m_150110_().f_35937_ = false;

        // Syrup Wings: a second jump after the 7-tick window only opens a new window; damage ends the wings.
        Minecraft minecraft = client();
        this.player.f_8906_.m_9774_(0.5D, 70.0D, 0.5D, 0.0F, 0.0F);
        eat(food(Items.f_42406_, 1, DessertFoodEnchantment.SYRUP_WINGS.id(), 1));
        // The second press comes 8 ticks after the first, outside the 7-tick window, so it only
        // opens a new window.
        press(minecraft, true, false, false, false, false, false, false, false, true);
        assertFalse(this.player.m_21255_());
        // This press falls inside the new window and starts the glide.
        press(minecraft, false, true);
        assertTrue(this.player.m_21255_());
        // Any damage, even 1 point, ends the glide and the wings on both the server and the
        // client.
        this.player.m_6469_(this.player.m_269291_().m_269425_(), 1.0F);
        assertFalse(this.player.m_21255_());
        assertFalse(SyrupWingsEvents.isActive(this.player));
        assertFalse(ClientSyrupWingsData.isActive());
    }
}

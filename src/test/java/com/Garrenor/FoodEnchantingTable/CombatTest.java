/*
 * Checks the combat and body effects of food enchantments on a live HostGame player. It covers
 * timed effects and attribute bonuses from eating, the food shield that absorbs hits and is
 * mirrored to ClientFoodShieldData, golden body armor, hard bone knockback, parasite damage,
 * underwater strength and work, and weapon bonuses from Hardness and the baguette. Helpers add a
 * second player as attacker or target, feed the player through the real use ticks, and clear the
 * hurt cooldown before each hit so every hit lands. Expected values are written as the arithmetic
 * that produces them and compared within EPS.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.client.ClientFoodShieldData;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.MeatFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.SeafoodFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.VegetableFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.glittering.GoldenBodyData;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;
import com.Garrenor.FoodEnchantingTable.registry.AquaticContent;
import com.Garrenor.FoodEnchantingTable.registry.MeatContent;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

class CombatTest extends HostGame {
    /**
     * Tolerance for attribute, health and velocity checks, which come from float and double
     * arithmetic.
     */
    private static final double EPS = 1.0E-4D;

    private void effect(MobEffect effect, int seconds, int amplifier) {
        // Seconds become ticks at 20 per second, so effect(x, 300, 5) lasts 6000 ticks.
        this.player.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier));
    }

    /** A second player standing one block east, to hit and be hit. */
    private ServerPlayer other() {
        ServerPlayer other = new ServerPlayer(this.server, this.level);
        other.setPos(1.0D, 0.0D, 0.0D);
        // Added to the level one block east, so hits in either direction have a real entity on the
        // other side and knockback from it points toward negative x.
        this.level.m_7967_(other);
        return other;
    }

    /** A hit from the attacker once the last hit's hurt cooldown has run out. */
    private void hitBy(ServerPlayer attacker, float amount) {
        this.player.f_19802_ = 0;
        // The shield test sends one hit without the reset to show that a hit inside the cooldown
        // drains nothing.
        this.player.m_6469_(attacker.m_269291_().playerAttack(attacker), amount);
    }

    /** Eats one of the item, hungry, with the given food enchantments (id, level, ...), through the use ticks. */
    private void eat(Item item, Object... enchantments) {
        ItemStack stack = new ItemStack(item);
        // Enchantments come as id, level pairs, so the list needs an even length.
        for (int i = 0; i < enchantments.length; i += 2) {
            FoodEnchantmentStorage.setLevel(stack, (ResourceLocation) enchantments[i], (Integer) enchantments[i + 1]);
        }
        this.player.m_36324_().m_38705_(0);
        this.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        this.player.useItem(InteractionHand.MAIN_HAND);
        // Ticks until the use ends, at most 100, so a use that never finishes cannot stall the
        // test; the empty stack afterwards proves the item was eaten.
        for (int ticks = 0; this.player.isUsingItem() && ticks < 100; ticks++) {
            tick(1);
        }
        assertTrue(stack.m_41619_());
    }

    private ItemStack withHardness(ItemStack stack, int level) {
        FoodEnchantmentStorage.setLevel(stack, BasicFoodEnchantment.HARDNESS.id(), level);
        return stack;
    }

    private int tableHungerCost(BlockPos table) {
        // Clicks the table's top face to open its menu, puts a new bread stack straight into slot
        // 0 and returns the hunger cost of the first offer.
        this.player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82539_(table), Direction.UP, table, false));
        FoodEnchantingMenu menu = (FoodEnchantingMenu) this.player.f_36096_;
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_42406_));
        return menu.getHungerCost(0);
    }

    @Test
    void effectsRestoreHungerRaiseSpeedJumpReachAndLowerTheTableCost() {
        eat(Items.f_42406_, BasicFoodEnchantment.AFTERTASTE.id(), 1);
        int fed = this.player.m_36324_().m_38702_();
        tick(600);
        assertEquals(fed + 3, this.player.m_36324_().m_38702_());
        assertFalse(this.player.m_21023_(ModEffects.AFTERTASTE.get()));

        BlockPos table = new BlockPos(0, 64, 0);
        this.level.m_46597_(table, ModBlocks.FOOD_ENCHANTING_TABLE.get().m_49966_());
        // Twenty bread shelves around the table: x from -2 to 2, two high, in rows two blocks to
        // either side along z.
        for (int x = -2; x <= 2; x++) {
            for (int y = 0; y <= 1; y++) {
                this.level.m_46597_(table.m_7918_(x, y, 2), ModBlocks.BREAD_BOOKSHELF.get().m_49966_());
                this.level.m_46597_(table.m_7918_(x, y, -2), ModBlocks.BREAD_BOOKSHELF.get().m_49966_());
            }
        }
        // Cost with no effect active, the base for the discount checked later.
        int fullCost = tableHungerCost(table);
        this.player.closeContainer();

        // The values read below come from these three enchantments eaten together.
        eat(Items.f_42677_, DessertFoodEnchantment.SWEETNESS.id(), 2, VegetableFoodEnchantment.STRETCH.id(), 2,
                VegetableFoodEnchantment.DIETARY_FIBER.id(), 5);
        // Base speed 0.1 raised by 10 percent, and jump velocity 0.42 plus 0.02.
        assertEquals(0.1D * 1.1D, this.player.m_21133_(Attributes.f_22279_), EPS);
        this.player.jumpFromGround();
        assertEquals(0.42D + 0.02D, this.player.m_20184_().f_82480_, EPS);
        assertEquals(6.5D, this.player.m_21133_(ForgeMod.BLOCK_REACH.get()), EPS);
        assertEquals(5.0D, this.player.m_21133_(ForgeMod.ENTITY_REACH.get()), EPS);
        assertTrue(fullCost > 1);
        // The cost is halved and rounded up, so a full cost of 7 gives ceil(3.5) = 4; fullCost > 1
        // makes sure halving actually lowers it.
        assertEquals((int) Math.ceil(fullCost * 0.5F), tableHungerCost(table));

        // After 900 ticks, block reach is back to 4.5 and speed to 0.1.
        tick(900);
        assertEquals(4.5D, this.player.m_21133_(ForgeMod.BLOCK_REACH.get()), EPS);
        assertEquals(0.1D, this.player.m_21133_(Attributes.f_22279_), EPS);
    }

    @Test
    void foodShieldAbsorbsAttacksArmoredTurnsHurtToZeroAndReturnsAfterLogin() {
        ServerPlayer attacker = other();
        // FOOD_SHIELD II gives 8 shield, so a 6 hit is fully absorbed: health stays 20 and 8 - 6 =
        // 2 is left, on the client copy too without a tick.
        eat(Items.f_42406_, BasicFoodEnchantment.FOOD_SHIELD.id(), 2);
        hitBy(attacker, 6.0F);
        assertEquals(20.0F, this.player.getHealth());
        assertEquals(2.0F, FoodShieldData.get(this.player));
        assertEquals(2.0F, ClientFoodShieldData.get());
        // Hits that the game would ignore drain nothing: one in the hurt cooldown, one on a creative player.
        this.player.m_6469_(attacker.m_269291_().playerAttack(attacker), 1.0F);
        this.player.m_150110_().f_35934_ = true;
        hitBy(attacker, 1.0F);
        this.player.m_150110_().f_35934_ = false;
        assertEquals(2.0F, FoodShieldData.get(this.player));

        eat(Items.f_42677_, BasicFoodEnchantment.FOOD_SHIELD.id(), 3, GlitteringFoodEnchantment.GOLDEN_BODY.id(), 1);
        assertTrue(FoodShieldData.isArmored(this.player));
        hitBy(attacker, 6.0F);
        assertEquals(20.0F, this.player.getHealth());
        assertEquals(6.0F, FoodShieldData.get(this.player));

        // The player is removed, the client copy is zeroed and a new ServerPlayer with the same id
        // logs in, which proves that the shield value, the armored flag and the attribute value
        // 1.0 are restored and sent again on login.
        this.server.m_6846_().remove(this.player);
        ClientFoodShieldData.set(0.0F);
        this.player = new ServerPlayer(this.server, this.level, this.player.m_20148_());
        this.server.m_6846_().placeNewPlayer(this.player);
        assertEquals(6.0F, ClientFoodShieldData.get());
        assertTrue(ClientFoodShieldData.isArmored());
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22284_), EPS);

        // Renders the HUD in a 320 by 240 window: nine blits are recorded, and the third must
        // match the expected texture region string.
        Minecraft minecraft = new Minecraft(new Window(320, 240));
        minecraft.f_91074_ = new LocalPlayer(this.level);
        GuiGraphics graphics = new GuiGraphics();
        new ForgeGui(minecraft).render(graphics, 0.0F);
        assertEquals(9, graphics.blits().size());
        assertEquals("minecraft:textures/gui/icons.png 242,201 34,9", graphics.blits().get(2));
    }

    @Test
    void goldenBodyHardBoneParasiteAndUnderwaterStrength() {
        ServerPlayer attacker = other();
        // GOLDEN_BODY III sets f_22284_ to 6 and f_22285_ to 3, and a 10 hit lowers them to 5 and
        // 2.5.
        eat(Items.f_42677_, GlitteringFoodEnchantment.GOLDEN_BODY.id(), 3);
        assertEquals(6.0D, this.player.m_21133_(Attributes.f_22284_), EPS);
        assertEquals(3.0D, this.player.m_21133_(Attributes.f_22285_), EPS);
        hitBy(attacker, 10.0F);
        assertEquals(5.0D, this.player.m_21133_(Attributes.f_22284_), EPS);
        assertEquals(2.5D, this.player.m_21133_(Attributes.f_22285_), EPS);
        // The expected health uses the lowered 5 and 2.5, so the reduction happens before the
        // damage: max(1, 5 - 10 / 2.625) = 1.19, and 20 - 10 * (1 - 1.19 / 25) is about 10.48.
        float absorbed = Math.max(1.0F, 5.0F - 10.0F / (2.0F + 2.5F / 4.0F));
        assertEquals(20.0F - 10.0F * (1.0F - absorbed / 25.0F), this.player.getHealth(), EPS);

        eat(Items.f_42580_, MeatFoodEnchantment.HARD_BONE.id(), 2);
        // With velocity zeroed, HARD_BONE II cuts the x push from the attacker to the east to 70
        // percent of -0.4, which is -0.28.
        this.player.m_20334_(0.0D, 0.0D, 0.0D);
        hitBy(attacker, 1.0F);
        assertEquals(-0.4D * 0.7D, this.player.m_20184_().f_82479_, EPS);

        this.player.setHealth(20.0F);
        eat(Items.f_42579_, MeatFoodEnchantment.PARASITE_CURSE.id(), 3);
        // PARASITE_CURSE III costs 1.2 health twice within 40 ticks.
        tick(40);
        assertEquals(20.0F - 2 * 1.2F, this.player.getHealth(), EPS);

        eat(Items.f_42530_, SeafoodFoodEnchantment.UNDERWATER_STRENGTH.id(), 2);
        // UNDERWATER_STRENGTH II adds 6 to f_22281_ only while water fills the block at eye
        // height, and this is checked each tick: one tick after the water goes, the base 1.0 is
        // back.
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        BlockPos eyes = BlockPos.m_274561_(0.0D, this.player.m_146892_().f_82480_, 0.0D);
        this.level.m_46597_(eyes, Blocks.WATER.m_49966_());
        tick(1);
        assertEquals(1.0D + 6.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        this.level.m_46597_(eyes, Blocks.AIR.m_49966_());
        tick(1);
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
    }

    @Test
    void hardnessAndBaguetteBonusesApplyWhileHeldAndHitsCostDurability() {
        ServerPlayer target = other();
        this.player.m_21008_(InteractionHand.MAIN_HAND, withHardness(new ItemStack(Items.f_42406_), 3));
        // A tick applies the held Hardness III stack, raising f_22281_ from 1 to 1 + 2 + 2 = 5,
        // and one hit then takes 5 from the 20-health target.
        tick(1);
        assertEquals(1.0D + 2.0D + 2.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        this.player.attack(target);
        assertEquals(15.0F, target.getHealth(), EPS);

        ItemStack baguette = withHardness(new ItemStack(ModItems.BAGUETTE.get()), 1);
        this.player.m_21008_(InteractionHand.MAIN_HAND, baguette);
        this.player.m_36324_().m_38705_(10);
        this.player.m_36324_().m_38717_(10.0F);
        // With Hardness I, hunger 10 and saturation 10, the baguette gives (1 + 3 + 1) * 1.05 =
        // 5.25 damage and (4 - 2.4) * 1.025 = 1.64 for f_22283_.
        tick(1);
        assertEquals((1.0D + 3.0D + 1.0D) * 1.05D, this.player.m_21133_(Attributes.f_22281_), EPS);
        assertEquals((4.0D - 2.4D) * 1.025D, this.player.m_21133_(Attributes.f_22283_), EPS);
        target.setHealth(20.0F);
        target.f_19802_ = 0; // each hit after the last one's hurt cooldown
        this.player.attack(target);
        target.f_19802_ = 0;
        this.player.attack(target);
        // Two hits of 5.25 leave 9.5 health and add one point of damage to the baguette per hit.
        assertEquals(20.0F - 2 * 5.25F, target.getHealth(), EPS);
        assertEquals(2, baguette.getDamageValue());

        this.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With an empty hand, both attributes fall back to 1.0 and 4.0 after one tick, so the
        // bonuses come only from the held stack.
        tick(1);
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        assertEquals(4.0D, this.player.m_21133_(Attributes.f_22283_), EPS);
    }

    @Test
    void shieldBreaksOnBigHitsAndFollowsDeathEndReturnAndDimensionChange() {
        ServerPlayer attacker = other();
        FoodShieldData.add(this.player, 3.0F);
        // A zero-damage hit leaves the 3 shield untouched.
        hitBy(attacker, 0.0F);
        assertEquals(3.0F, FoodShieldData.get(this.player));
        // An 8 hit breaks a 3 shield down to 0, yet health stays 20: the whole hit is blocked, not
        // just 3.
        hitBy(attacker, 8.0F);
        assertEquals(20.0F, this.player.getHealth());
        assertEquals(0.0F, FoodShieldData.get(this.player));
        FoodShieldData.add(this.player, 2.0F);
        GoldenBodyData.apply(this.player, 5);
        // A golden body at level 5 lets a 2 shield take a 5 hit with no health lost, but the
        // shield loses its armored flag, so the next 5 hit reaches health.
        hitBy(attacker, 5.0F);
        assertFalse(FoodShieldData.isArmored(this.player));
        assertEquals(20.0F, this.player.getHealth());
        hitBy(attacker, 5.0F);
        assertTrue(this.player.getHealth() < 20.0F);

        FoodShieldData.add(this.player, 8.0F);
        GoldenBodyData.apply(this.player, 5);
        // respawn with true keeps the 8 shield, the armored flag and the value 10 for f_22284_;
        // respawn with false, further down, clears all of them.
        ServerPlayer back = this.server.m_6846_().respawn(this.player, true);
        assertEquals(8.0F, FoodShieldData.get(back));
        assertTrue(FoodShieldData.isArmored(back));
        assertEquals(10.0D, back.m_21133_(Attributes.f_22284_), EPS);

        ClientFoodShieldData.set(0.0F);
        // The client copy is zeroed first, so the 8 seen after the change to the nether proves the
        // change sent the shield and flag again.
        back.m_5489_(this.server.m_129880_(Level.NETHER));
        assertEquals(8.0F, ClientFoodShieldData.get());
        assertTrue(ClientFoodShieldData.isArmored());

        ServerPlayer reborn = this.server.m_6846_().respawn(back, false);
        assertEquals(0.0F, FoodShieldData.get(reborn));
        assertEquals(0.0F, ClientFoodShieldData.get());
        assertFalse(GoldenBodyData.isActive(reborn));
        assertEquals(0.0D, reborn.m_21133_(Attributes.f_22284_), EPS);
    }

    @Test
    void goldenBodyKeepsItsBestLevelHardBoneSixStopsKnockbackUnderwaterWorkDigsFaster() {
        ServerPlayer attacker = other();
        GoldenBodyData.apply(this.player, 2);
        // Applying level 1 after level 2 keeps level 2, so f_22284_ stays 4; four 1-damage hits
        // then end the golden body and f_22285_ drops to 0.
        GoldenBodyData.apply(this.player, 1);
        assertEquals(4.0D, this.player.m_21133_(Attributes.f_22284_), EPS);
        for (int hit = 0; hit < 4; hit++) {
            hitBy(attacker, 1.0F);
        }
        assertFalse(GoldenBodyData.isActive(this.player));
        assertEquals(0.0D, this.player.m_21133_(Attributes.f_22285_), EPS);

        // Hard bone at amplifier 5 stops the x knockback completely.
        effect(MeatContent.hardBoneEffect(), 300, 5);
        this.player.m_20334_(0.0D, 0.0D, 0.0D);
        hitBy(attacker, 1.0F);
        assertEquals(0.0D, this.player.m_20184_().f_82479_, EPS);

        effect(AquaticContent.underwaterWorkEffect(), 60, 2);
        BlockPos at = this.player.m_20183_();
        assertEquals(1.0F, this.player.getDigSpeed(Blocks.STONE.m_49966_(), at), EPS);
        this.level.m_46597_(BlockPos.m_274561_(0.0D, this.player.m_146892_().f_82480_, 0.0D), Blocks.WATER.m_49966_());
        // In water at eye height, stone digs at 0.2 * 1.6 = 0.32: the game's 0.2 underwater factor
        // times the effect's 1.6, against 1.0 in air.
        assertEquals(0.2F * 1.6F, this.player.getDigSpeed(Blocks.STONE.m_49966_(), at), EPS);
    }

    @Test
    void offhandHardnessGivesNothingAndABrokenBaguetteLeavesTheHand() {
        ServerPlayer target = other();
        // Hardness V in the off hand adds nothing: at hunger 0 the held baguette gives 1 + 3 = 4
        // without the 1.05 factor seen at hunger 10.
        this.player.m_21008_(InteractionHand.OFF_HAND, withHardness(new ItemStack(Items.f_42406_), 5));
        ItemStack baguette = new ItemStack(ModItems.BAGUETTE.get());
        // At damage 15, the single hit below breaks it.
        baguette.setDamageValue(15);
        this.player.m_21008_(InteractionHand.MAIN_HAND, baguette);
        this.player.m_36324_().m_38705_(0);
        tick(1);
        assertEquals(4.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        this.player.attack(target);
        assertTrue(this.player.m_21205_().m_41619_());
        // Once the broken baguette has left the main hand, a tick brings both attributes back to
        // the bare-hand 1.0 and 4.0.
        tick(1);
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22281_), EPS);
        assertEquals(4.0D, this.player.m_21133_(Attributes.f_22283_), EPS);
    }
}

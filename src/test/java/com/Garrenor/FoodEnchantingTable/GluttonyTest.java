/*
 * Tests the gluttony blade and the bread books on a hosted server. With the blade in inventory
 * slot 0, hunger and saturation are held at 6. Eating a food adds rage and wrath from its hunger
 * and saturation, counted only for foods or levels not eaten before, and these raise attributes.
 * The benefits outlast the blade by 60 ticks and the stored values survive respawn. eat() holds
 * the food in the off hand and ticks until the use ends.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.gluttony.GluttonyData;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.GluttonyEvents;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class GluttonyTest extends HostGame {
    /**
     * Index into the player's main inventory list where giveBlade puts the blade.
     */
    private static final int BLADE_SLOT = 0;

    /** Right-clicks with the stack in the off hand (the main hand keeps the blade) and holds until it is eaten. */
    private void eat(ItemStack stack) {
        this.player.m_21008_(InteractionHand.OFF_HAND, stack);
        this.player.useItem(InteractionHand.OFF_HAND);
        assertTrue(this.player.isUsingItem(), "eating started");
        // The 100-tick cap ends the loop even if the use never finishes.
        for (int ticks = 0; this.player.isUsingItem() && ticks < 100; ticks++) {
            tick(1);
        }
    }

    private FoodData food() {
        return this.player.m_36324_();
    }

    private void giveBlade() {
        this.player.m_150109_().f_35974_.set(BLADE_SLOT, new ItemStack(ModItems.GLUTTONY_BLADE.get()));
    }

    @Test
    void i1TheBladeCapsHungerGrowsRageAndWrathAndItsBenefitsEndAfterItLeaves() {
        giveBlade();
        tick(1);
        // One tick with the blade brings the food level down to 6.
        assertEquals(6, food().m_38702_());
        assertTrue(GluttonyEvents.hasBladeBenefits(this.player));
        // Held: 1 + 3 + 4 (netherite) attack damage, 4 - 2.4 attack speed.
        assertEquals(8.0D, this.player.m_21133_(Attributes.f_22281_), 1.0E-9D);
        assertEquals(1.6D, this.player.m_21133_(Attributes.f_22283_), 1.0E-9D);
        // This effect is granted with the blade benefits and is checked again after they end.
        assertTrue(this.player.m_21023_(MobEffects.f_19612_));
        // Setting food to 15 and saturation to 10 reads back as 6 and 6 with no tick in between,
        // so the cap holds at the moment of setting.
        food().m_38705_(15);
        food().m_38717_(10.0F);
        assertEquals(6, food().m_38702_());
        assertEquals(6.0F, food().m_38722_());

        // Bread, a new food type: 5 hunger and 6 saturation, halved into rage and wrath; eating stays capped.
        food().m_38705_(3);
        eat(food(Items.f_42406_, 1));
        assertEquals(6, food().m_38702_());
        // Bread's 5 hunger / 2 = 2.5 rage, and its 6 saturation / 2 = 3.0 wrath.
        assertEquals(2.5D, GluttonyData.rage(this.player), 1.0E-9D);
        assertEquals(3.0D, GluttonyData.wrath(this.player), 1.0E-9D);
        ItemStack blade = this.player.m_150109_().f_35974_.get(BLADE_SLOT);
        // Rage is also written onto the blade's own tag.
        assertEquals(2.5D, blade.m_41783_().m_128459_("GluttonyRage"), 1.0E-9D);
        tick(1);
        // After a tick, wrath adds 3.0 * 0.2 = 0.6 attack damage and rage adds 2.5 * 0.002 = 0.005
        // attack speed.
        assertEquals(8.0D + 3.0D * 0.2D, this.player.m_21133_(Attributes.f_22281_), 1.0E-9D);
        assertEquals(1.6D + 2.5D * 0.002D, this.player.m_21133_(Attributes.f_22283_), 1.0E-9D);

        // 60 ticks after the blade leaves the inventory the benefits end and the hunger is cleared.
        this.player.m_150109_().f_35974_.set(BLADE_SLOT, ItemStack.f_41583_);
        // At 59 ticks after the removal the benefits remain; the 60th tick ends them.
        tick(59);
        assertTrue(GluttonyEvents.hasBladeBenefits(this.player));
        tick(1);
        assertFalse(GluttonyEvents.hasBladeBenefits(this.player));
        assertEquals(0, food().m_38702_());
        assertFalse(this.player.m_21023_(MobEffects.f_19612_));
        // Both attributes fall back to 1.0 and 0.1, with no rage or wrath bonus left.
        assertEquals(1.0D, this.player.m_21133_(Attributes.f_22281_), 1.0E-9D);
        assertEquals(0.1D, this.player.m_21133_(Attributes.f_22279_), 1.0E-9D);

        // The Grief curse III drains one saturation every 20 ticks.
        eat(food(Items.f_42406_, 1, CorruptedFoodEnchantment.GRIEF_CURSE.id(), 3));
        // Grief III shows as amplifier 2.
        assertEquals(2, this.player.m_21124_(ModEffects.GRIEF.get()).m_19564_());
        assertEquals(5.0F, food().m_38722_());
        tick(20);
        assertEquals(4.0F, food().m_38722_());
    }

    @Test
    void i2BreadBooksKeepTheirInnatePurificationStackBySixteenAndShine() {
        // The honey book reports an effective Purification of 1 without any stored level.
        ItemStack honey = new ItemStack(ModItems.HONEY_BREAD_BOOK.get());
        assertEquals(1, FoodEnchantmentStorage.getEffectiveLevel(honey, DessertFoodEnchantment.PURIFICATION.id()));
        // A curse written onto it (a saved tag) is stripped by its inventory tick.
        honey.m_41698_(FoodEnchantmentStorage.ROOT_TAG).m_128405_(BasicFoodEnchantment.SPOILAGE_CURSE.id().toString(), 2);
        assertTrue(FoodEnchantmentStorage.hasCurse(honey));
        this.player.m_150109_().f_35974_.set(3, honey);
        tick(1);
        assertFalse(FoodEnchantmentStorage.hasCurse(honey));
        assertEquals(1, FoodEnchantmentStorage.getEffectiveLevel(honey, DessertFoodEnchantment.PURIFICATION.id()));

        // Plain bread books stack to 64 and enchanted ones to 16. The enchanted, gluttony and
        // golden apple items shine, but the honey book does not.
        assertEquals(64, new ItemStack(ModItems.BREAD_BOOK.get()).m_41741_());
        ItemStack enchanted = BreadBookItem.createEnchanted(BasicFoodEnchantment.DELICIOUS, 2);
        assertEquals(16, enchanted.m_41741_());
        assertTrue(enchanted.m_41790_());
        assertTrue(new ItemStack(ModItems.GLUTTONY_BREAD_BOOK.get()).m_41790_());
        assertTrue(new ItemStack(GlitteringContent.modularEnchantedGoldenAppleItem()).m_41790_());
        assertFalse(new ItemStack(ModItems.HONEY_BREAD_BOOK.get()).m_41790_());
    }

    @Test
    void gluttonyGainsCountOnlyNewFoodsAndNewMaximaCarryOverRespawnAndGriefScalesWithItsLevel() {
        // Grief V takes hunger instead of saturation; Grief I never takes hunger.
        food().m_38705_(10);
        // Grief at amplifier 4 (level V): after 20 ticks, food drops from 10 to 9 while saturation
        // stays at 5.
        this.player.m_7292_(new MobEffectInstance(ModEffects.GRIEF.get(), 400, 4));
        tick(20);
        assertEquals(9, food().m_38702_());
        assertEquals(5.0F, food().m_38722_());
        this.player.m_21195_(ModEffects.GRIEF.get());
        food().m_38717_(0.0F);
        this.player.m_7292_(new MobEffectInstance(ModEffects.GRIEF.get(), 400, 0));
        tick(60);
        assertEquals(9, food().m_38702_());
        this.player.m_21195_(ModEffects.GRIEF.get());

        giveBlade();
        tick(1);
        // Golden apple: 4 hunger, 9.6 saturation; Regeneration II and Absorption I give (2 + 1) * 0.5 nutrients.
        eat(new ItemStack(Items.f_42436_));
        eat(new ItemStack(Items.f_42436_));
        // The second golden apple adds nothing: rage 4 / 2 = 2.0, wrath 9.6 / 2 = 4.8, nutrients
        // 1.5.
        assertGluttony(2.0D, 4.8D, 1.5D);
        // Bread with Delicious II: 5 + 2 hunger, 6 saturation, 2 * 0.5 nutrients; Delicious III later adds only its new level.
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.DELICIOUS.id(), 2));
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.DELICIOUS.id(), 3));
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.DELICIOUS.id(), 1));
        assertGluttony(5.5D, 7.8D, 3.0D);
        tick(1);
        assertEquals(21.5D, this.player.m_21133_(Attributes.f_22276_), 1.0E-9D);
        // Both the speed and the dig speed scale with rage 5.5.
        assertEquals(0.1D + 5.5D * 5.0E-5D, this.player.m_21133_(Attributes.f_22279_), 1.0E-9D);
        assertEquals(1.0F + 5.5F * 0.001F, this.player.getDigSpeed(Blocks.STONE.m_49966_(), this.player.m_20183_()), 1.0E-6F);
        // The respawned player object carries over the rage and nutrients.
        ServerPlayer reborn = this.server.m_6846_().respawn(this.player, false);
        assertEquals(5.5D, GluttonyData.rage(reborn), 1.0E-6D);
        assertEquals(3.0D, GluttonyData.nutrients(reborn), 1.0E-6D);

        // The tooltip's second line is the rage entry and its last line is the keep warning.
        List<Component> lines = this.player.m_150109_().f_35974_.get(BLADE_SLOT).m_41651_(this.player, TooltipFlag.f_256752_);
        assertEquals("tooltip.foodenchantingtable.gluttony.rage", ((MutableComponent) lines.get(1)).getKey());
        assertEquals("tooltip.foodenchantingtable.gluttony.keep_warning", ((MutableComponent) lines.get(lines.size() - 1)).getKey());
    }

    private void assertGluttony(double rage, double wrath, double nutrients) {
        assertEquals(rage, GluttonyData.rage(this.player), 1.0E-6D);
        assertEquals(wrath, GluttonyData.wrath(this.player), 1.0E-6D);
        assertEquals(nutrients, GluttonyData.nutrients(this.player), 1.0E-6D);
    }
}

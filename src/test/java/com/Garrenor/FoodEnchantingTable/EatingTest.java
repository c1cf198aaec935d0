/*
 * Checks eating with food enchantments through a HostGame player's real use flow. It covers eating
 * time under Wolf Down and Chew Slowly, the hunger, saturation, shield, effect and Frugality
 * results of finishing a food, Instant Eat at full hunger, the custom apples and edible shelves,
 * and the FoodEnchantingRules multipliers both as plain numbers and in game. Stacks come from
 * HostGame's food(item, count, then id and level pairs), and eat runs a use until it stops, so
 * durations can be compared in ticks.
 */
package com.Garrenor.FoodEnchantingTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Garrenor.FoodEnchantingTable.client.ClientFoodShieldData;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.enchantment.FruitFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.MeatContent;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EatingTest extends HostGame {
    /** Right-clicks in the air with the stack in the main hand; returns the ticks it was used, -1 if eating never started. */
    private int eat(ItemStack stack) {
        this.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        this.player.useItem(InteractionHand.MAIN_HAND);
        if (!this.player.isUsingItem()) {
            return -1;
        }
        int ticks = 0;
        // After 400 ticks it stops waiting, so a return of 400 means the use never finished.
        while (this.player.isUsingItem() && ticks < 400) {
            tick(1);
            ticks++;
        }
        return ticks;
    }

    private void hungry() {
        // Zero food and zero saturation, so any food can be eaten and gains are measured from
        // nothing.
        this.player.m_36324_().m_38705_(0);
        this.player.m_36324_().m_38717_(0.0F);
    }

    private ItemStack hand() {
        return this.player.m_21205_();
    }

    @Test
    void e1WolfDownAndChewSlowlyChangeTheEatingTime() {
        hungry();
        // Plain bread takes 32 ticks; Wolf Down V halves that to 16 and Chew Slowly V stretches it
        // to 59.
        assertEquals(32, eat(food(Items.f_42406_, 4)));
        assertEquals(16, eat(food(Items.f_42406_, 4, BasicFoodEnchantment.WOLF_DOWN.id(), 5)));
        assertEquals(59, eat(food(Items.f_42406_, 4, BasicFoodEnchantment.CHEW_SLOWLY.id(), 5)));

        // Letting go early posts Stop: nothing is eaten and the speed state is dropped.
        ItemStack chewed = food(Items.f_42406_, 4, BasicFoodEnchantment.CHEW_SLOWLY.id(), 1);
        this.player.m_21008_(InteractionHand.MAIN_HAND, chewed);
        this.player.useItem(InteractionHand.MAIN_HAND);
        tick(10);
        // Mid-use, the speed state is kept in the player's persistent data under this key.
        assertTrue(this.player.getPersistentData().m_128441_("foodenchantingtable:food_use"));
        this.player.releaseUsingItem();
        assertFalse(this.player.isUsingItem());
        assertFalse(this.player.getPersistentData().m_128441_("foodenchantingtable:food_use"));
        // All four breads remain, so the early release ate nothing.
        assertEquals(4, hand().m_41613_());
    }

    @Test
    void e2FinishingEnchantedFoodFeedsShieldsPurifiesAndCountsAFrugalUse() {
        hungry();
        // Starting at 10 lets the 5 + 3 gained land on 18, below the cap of 20.
        this.player.m_36324_().m_38705_(10);
        // Two effects are given; PURIFICATION clears the first and leaves the second.
        this.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600, 0));
        this.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 600, 0));
        ItemStack bread = food(Items.f_42406_, 2, BasicFoodEnchantment.DELICIOUS.id(), 3, BasicFoodEnchantment.SATIETY.id(), 1,
                BasicFoodEnchantment.FOOD_SHIELD.id(), 2, BasicFoodEnchantment.FRUGALITY.id(), 1,
                DessertFoodEnchantment.PURIFICATION.id(), 1);
        eat(bread);
        // bread: 5 hunger, 6 saturation; Delicious III +3 hunger, Satiety I x1.2 saturation.
        assertEquals(18, this.player.m_36324_().m_38702_());
        assertEquals(7.2F, this.player.m_36324_().m_38722_(), 1.0E-4F);
        // FOOD_SHIELD II gives 8 shield, which the client copy also holds right after eating.
        assertEquals(8.0F, FoodShieldData.get(this.player));
        assertEquals(8.0F, ClientFoodShieldData.get());
        assertFalse(this.player.m_21023_(MobEffects.f_19614_));
        assertTrue(this.player.m_21023_(MobEffects.f_19606_));
        // Frugality: one bread with a use counted stays in hand, the untouched one goes to the inventory.
        assertSame(bread, hand());
        assertEquals(1, hand().m_41613_());
        assertEquals(1, FrugalityData.usedUses(hand()));
        // Inventory slot 1 holds the second bread, split off with no use counted.
        assertEquals(1, this.player.m_150109_().m_8020_(1).m_41613_());
        assertEquals(0, FrugalityData.usedUses(this.player.m_150109_().m_8020_(1)));

        hungry();
        eat(food(Items.f_42410_, 1, FruitFoodEnchantment.QUALITY_OF_LIFE.id(), 3, BasicFoodEnchantment.SPOILAGE_CURSE.id(), 5));
        // QUALITY_OF_LIFE III gives its effect at amplifier 1, while SPOILAGE_CURSE V must apply
        // at least four of the five listed effects.
        assertEquals(1, this.player.m_21124_(MobEffects.f_19617_).m_19564_());
        long spoiled = List.of(MobEffects.f_19614_, MobEffects.f_19613_, MobEffects.f_19612_, MobEffects.f_19604_, MobEffects.f_19597_)
                .stream().filter(this.player::m_21023_).count();
        assertTrue(spoiled >= 4, "spoilage V gives at least four effects: " + spoiled);
        // With one bread and no Frugality the stack is used up.
        assertTrue(hand().m_41619_());
    }

    @Test
    void e3InstantEatAllowsEatingAtFullHunger() {
        assertEquals(20, this.player.m_36324_().m_38702_());
        this.player.m_21008_(InteractionHand.MAIN_HAND, food(Items.f_42406_, 3));
        // At full hunger, plain bread fails to start, so no use begins.
        assertEquals(InteractionResult.FAIL, this.player.useItem(InteractionHand.MAIN_HAND));
        assertFalse(this.player.isUsingItem());

        // INSTANT_EAT allows the same bread at full hunger, still taking the normal 32 ticks and
        // consuming one of three.
        assertEquals(32, eat(food(Items.f_42406_, 3, BasicFoodEnchantment.INSTANT_EAT.id(), 1)));
        assertEquals(2, hand().m_41613_());
    }

    @Test
    void e4RottenApplesGiveTheirEffectsAndShelfFoodsCure() {
        hungry();
        eat(new ItemStack(ModItems.ROTTEN_APPLE.get()));
        assertEffect(MeatContent.parasiteEffect(), 1);
        assertEffect(MobEffects.f_19612_, 0);

        eat(new ItemStack(ModItems.EVIL_APPLE.get()));
        assertEffect(ModEffects.GRIEF.get(), 2);
        assertEffect(MobEffects.f_19606_, 2);

        // The enchanted rotten apple takes the normal 32 ticks.
        assertEquals(32, eat(new ItemStack(ModItems.ENCHANTED_ROTTEN_APPLE.get())));
        assertEffect(MobEffects.f_19614_, 3);
        assertEffect(MobEffects.f_19604_, 0);

        hungry();
        eat(new ItemStack(ModItems.MILK_BOOKSHELF.get()));
        // The milk bookshelf item clears every effect, while the honey one below removes f_19614_
        // but keeps f_19612_.
        assertTrue(this.player.m_21220_().isEmpty());

        hungry();
        this.player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600, 0));
        this.player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
        eat(new ItemStack(ModItems.HONEY_BOOKSHELF.get()));
        assertFalse(this.player.m_21023_(MobEffects.f_19614_));
        assertTrue(this.player.m_21023_(MobEffects.f_19612_));
    }

    @Test
    void eatingMultipliersClampAtTheirLimitsAndWolfDownWinsOverChewSlowly() {
        // Duration multiplier cases: (1, 3) gives 0.88, (9, 0) is held at 0.4, (0, 2) gives 1.4,
        // and none gives 1.0.
        assertEquals(0.88F, FoodEnchantingRules.eatingDurationMultiplier(1, 3), 1.0E-6F);
        assertEquals(0.4F, FoodEnchantingRules.eatingDurationMultiplier(9, 0), 1.0E-6F);
        assertEquals(1.4F, FoodEnchantingRules.eatingDurationMultiplier(0, 2), 1.0E-6F);
        assertEquals(1.0F, FoodEnchantingRules.eatingDurationMultiplier(0, 0));
        // The base value multiplier is held at 0.75 and 1.3 in these cases; satietyMultiplier
        // stops at 2.0, and a negative level gives 1.0.
        assertEquals(0.75F, FoodEnchantingRules.baseFoodValueMultiplier(9, 2), 1.0E-6F);
        assertEquals(1.3F, FoodEnchantingRules.baseFoodValueMultiplier(0, 3), 1.0E-6F);
        assertEquals(2.0F, FoodEnchantingRules.satietyMultiplier(9), 1.0E-6F);
        assertEquals(1.0F, FoodEnchantingRules.satietyMultiplier(-1));

        // Through the game: bread (5 hunger) gives round(5 * 0.75) with Wolf Down V, round(5 * 1.5) with Chew Slowly V.
        this.player.m_36324_().m_38705_(0);
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.WOLF_DOWN.id(), 5));
        // From 0, round(5 * 0.75) = round(3.75) = 4.
        assertEquals(4, this.player.m_36324_().m_38702_());
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.CHEW_SLOWLY.id(), 5));
        // 4 + round(5 * 1.5) = 4 + round(7.5) = 4 + 8 = 12.
        assertEquals(12, this.player.m_36324_().m_38702_());
        // Near full the game caps its own gain: only what it added is replaced, so Wolf Down still fills up.
        this.player.m_36324_().m_38705_(18);
        this.player.m_36324_().m_38717_(17.0F);
        eat(food(Items.f_42406_, 1, BasicFoodEnchantment.WOLF_DOWN.id(), 5));
        // From 18 hunger and 17 saturation, both end at 20 even under the Wolf Down penalty.
        assertEquals(20, this.player.m_36324_().m_38702_());
        assertEquals(20.0F, this.player.m_36324_().m_38722_());
    }

    @Test
    void frugalityCountsUsesUntilTheLastOneAndDrawsItsBar() {
        hungry();
        ItemStack plain = new ItemStack(Items.f_42406_);
        // Without Frugality a stack has one use and shows no bar, while Frugality V allows 7.
        assertEquals(1, FrugalityData.maxUses(plain));
        assertFalse(plain.m_150947_());
        assertEquals(7, FrugalityData.maxUses(food(Items.f_42406_, 1, BasicFoodEnchantment.FRUGALITY.id(), 5)));

        ItemStack bread = food(Items.f_42406_, 1, BasicFoodEnchantment.FRUGALITY.id(), 1);
        assertEquals(13, bread.m_150948_());
        assertEquals(0x00FF00, bread.m_150949_());
        eat(bread);
        ItemStack used = hand();
        assertEquals(1, used.m_41613_());
        // After one of the two uses, 1 remains: the bar is 13 / 2 rounded up to 7 wide, in yellow
        // 0xFFFF00.
        assertEquals(1, FrugalityData.remainingUses(used));
        assertTrue(used.m_150947_());
        assertEquals(7, used.m_150948_());
        assertEquals(0xFFFF00, used.m_150949_());
        eat(used);
        assertTrue(hand().m_41619_(), "the last use eats the food");
        // Both uses fed 5 each from hunger 0, so 10.
        assertEquals(10, this.player.m_36324_().m_38702_());

        // Creative keeps the count but still counts the use.
        this.player.m_150110_().f_35937_ = true;
        eat(food(Items.f_42406_, 3, BasicFoodEnchantment.FRUGALITY.id(), 2));
        assertEquals(3, hand().m_41613_());
        assertEquals(1, FrugalityData.usedUses(hand()));
        // No untouched copy is split into inventory slot 1 in creative.
        assertTrue(this.player.m_150109_().m_8020_(1).m_41619_());
    }

    private void assertEffect(MobEffect effect, int amplifier) {
        // The effect's name is the failure message when it is missing; then its amplifier is
        // compared.
        assertTrue(this.player.m_21023_(effect), String.valueOf(effect));
        assertEquals(amplifier, this.player.m_21124_(effect).m_19564_());
    }
}

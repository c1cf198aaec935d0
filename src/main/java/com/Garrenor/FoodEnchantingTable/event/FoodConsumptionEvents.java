/*
 * Tracks one use of an enchanted food and applies its enchantments when the use ends. At use
 * start, the entity's persistent data gets a compound under USE_ROOT. It holds the starting
 * duration, a speed accumulator and the two speed enchantment levels. On each later tick the
 * handler first snapshots the player's food level and saturation, then lengthens or shortens the
 * remaining duration from those levels. Stopping or finishing removes the compound, so no state
 * carries into the next use. On finish, a player passing the level check gets the nutrition
 * correction first, then the effect enchantments and curses in a fixed order, and last the
 * frugality rewrite of the result stack.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.DessertFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.enchantment.FruitFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.VegetableFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.glittering.GoldenBodyData;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FoodConsumptionEvents {
	/**
	 * Keys of the per-use state: USE_ROOT is the key of the compound in the entity's persistent
	 * data, and the other keys are stored inside that compound.
	 */
	private static final String USE_ROOT = "foodenchantingtable:food_use";
	private static final String BASE_DURATION = "base_duration";
	private static final String SPEED_ACCUMULATOR = "speed_accumulator";
	private static final String WOLF_LEVEL = "wolf_level";
	private static final String CHEW_LEVEL = "chew_level";
	private static final String FOOD_BEFORE = "food_before";
	private static final String SATURATION_BEFORE = "saturation_before";
	/** 甜度效果持续时间（tick）；效果等级 = 甜度附魔等级 - 1。 */
	private static final int SWEETNESS_DURATION_TICKS = 900;
	private FoodConsumptionEvents() {}

	/**
	 * Snapshots the speed levels and starting duration only for stacks that have effective
	 * enchantments and food properties for this entity. Any other use clears leftover state, so
	 * the tick handler, which returns on an empty compound, does nothing. The accumulator is reset
	 * to 0 so an earlier use's remainder does not carry over.
	 */
	@SubscribeEvent
	public static void onUseStart(LivingEntityUseItemEvent.Start event) {
		ItemStack stack = event.getItem();
		if (FoodEnchantmentStorage.hasAnyEffective(stack) && stack.getFoodProperties(event.getEntity()) != null) {
			int wolfDown = FoodEnchantmentStorage.getEffectiveLevel(stack, BasicFoodEnchantment.WOLF_DOWN.id());
			int chewSlowly = FoodEnchantmentStorage.getEffectiveLevel(stack, BasicFoodEnchantment.CHEW_SLOWLY.id());
			CompoundTag state = event.getEntity().getPersistentData().m_128469_(USE_ROOT);
			state.m_128405_(BASE_DURATION, event.getDuration());
			state.m_128405_(SPEED_ACCUMULATOR, 0);
			state.m_128405_(WOLF_LEVEL, wolfDown);
			state.m_128405_(CHEW_LEVEL, chewSlowly);
			// Puts the compound back under USE_ROOT so the values are stored even when the lookup
			// handed back a compound not yet attached to the persistent data.
			event.getEntity().getPersistentData().m_128365_(USE_ROOT, state);
		} else {
			clearUseState(event.getEntity());
		}
	}

	/**
	 * Stretches or shortens the remaining use time with a per-mille accumulator, because the
	 * duration can only move in whole ticks.
	 */
	@SubscribeEvent
	public static void onUseTick(LivingEntityUseItemEvent.Tick event) {
		LivingEntity entity = event.getEntity();
		CompoundTag state = entity.getPersistentData().m_128469_(USE_ROOT);
		if (state.m_128456_()) return;
		if (entity instanceof Player player) { // what the player had before this tick, which may be the one that eats
			state.m_128405_(FOOD_BEFORE, player.m_36324_().m_38702_());
			state.m_128350_(SATURATION_BEFORE, player.m_36324_().m_38722_());
		}
		// baseDuration is kept at least 1, and elapsed is derived from the remaining duration. The
		// food snapshot above is taken before this early return, so it exists even during the
		// first ticks.
		int baseDuration = Math.max(1, state.m_128451_(BASE_DURATION));
		int elapsed = baseDuration - event.getDuration();
		if (elapsed < 4) return; // 前 4 tick 不参与快慢调整。
		int wolfDown = state.m_128451_(WOLF_LEVEL);
		int chewSlowly = state.m_128451_(CHEW_LEVEL);
		float multiplier = FoodEnchantingRules.eatingDurationMultiplier(wolfDown, chewSlowly);
		int accumulator = state.m_128451_(SPEED_ACCUMULATOR);
		if (multiplier > 1.0F) {
			// Slowing adds one tick back each time the accumulator reaches 1000. Example:
			// multiplier 2 gives round(0.5 × 1000) = 500, so every second tick the duration gains
			// 1. The remaining time then falls by one per two ticks, doubling the rest of the use.
			// At most one tick is added per tick, since the per-mille value stays below 1000.
			int stallPerThousand = Math.round((1.0F - 1.0F / multiplier) * 1000.0F);
			accumulator += stallPerThousand;
			if (accumulator >= 1000) {
				event.setDuration(event.getDuration() + 1);
				accumulator -= 1000;
			}
		} else if (multiplier < 1.0F) {
			// Speeding up cuts extra ticks. Example: multiplier 0.5 gives round(1.0 × 1000) =
			// 1000, so one extra tick is cut every tick and the rest of the use takes half as
			// long. The loop never lowers the remaining duration below 1, and any unspent
			// accumulator carries to the next tick.
			int skipPerThousand = Math.round((1.0F / multiplier - 1.0F) * 1000.0F);
			accumulator += skipPerThousand;
			while (accumulator >= 1000 && event.getDuration() > 1) {
				event.setDuration(event.getDuration() - 1);
				accumulator -= 1000;
			}
		}
		// A multiplier of exactly 1 leaves the accumulator unchanged. The compound is put back
		// under USE_ROOT for the same reason as at use start.
		state.m_128405_(SPEED_ACCUMULATOR, accumulator);
		entity.getPersistentData().m_128365_(USE_ROOT, state);
	}

	/**
	 * A use that stops before finishing drops its state and gets no enchantment effects.
	 */
	@SubscribeEvent
	public static void onUseStop(LivingEntityUseItemEvent.Stop event) {
		clearUseState(event.getEntity());
	}

	@SubscribeEvent
	public static void onUseFinish(LivingEntityUseItemEvent.Finish event) {
		// Read before clearUseState so the food snapshot from the last tick is still available to
		// applyNutritionEnchantments.
		CompoundTag useState = event.getEntity().getPersistentData().m_128469_(USE_ROOT);
		clearUseState(event.getEntity());
		// Non-players stop here, as does any player whose level has the f_46443_ flag set.
		if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
		ItemStack eatenStack = event.getItem();
		if (!FoodEnchantmentStorage.hasAnyEffective(eatenStack)) return;
		FoodProperties food = eatenStack.getFoodProperties(player);
		if (food == null) return;

		// Nutrition goes first, so it compares against the gain the game has just made before
		// later steps, such as the golden carrot bonus, change food data. Frugality goes last
		// because it rewrites the result stack.
		applyNutritionEnchantments(player, eatenStack, food, useState);
		applyBasicSpecialEnchantments(player, eatenStack);
		applyFruitEnchantments(player, eatenStack);
		applyVegetableEnchantments(player, eatenStack);
		applyDessertEnchantments(player, eatenStack);
		applyGlitteringEnchantments(player, eatenStack);
		applyDisasterCurse(player, eatenStack);
		applyChokingCurse(player, eatenStack);
		applySpoilageCurse(player, eatenStack);
		applyVirusCurse(player, eatenStack);
		applyPurification(player, eatenStack);
		applyCleanse(player, eatenStack);
		applyFrugalityUse(player, event, eatenStack);
	}

	/**
	 * Replaces the game's food and saturation gain with the enchanted one. Nutrition is the
	 * vanilla value times the speed-based multiplier, rounded, plus the delicious level.
	 * Saturation gain is nutrition × modifier × 2, times the same multiplier and the satiety
	 * multiplier. Both are floored at 0.
	 */
	private static void applyNutritionEnchantments(Player player, ItemStack eatenStack, FoodProperties food, CompoundTag useState) {
		int delicious = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.DELICIOUS.id());
		int satiety = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.SATIETY.id());
		int wolfDown = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.WOLF_DOWN.id());
		int chewSlowly = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.CHEW_SLOWLY.id());
		float baseMultiplier = FoodEnchantingRules.baseFoodValueMultiplier(wolfDown, chewSlowly);
		int vanillaNutrition = food.m_38744_();
		float vanillaSaturationGain = vanillaNutrition * food.m_38745_() * 2.0F;
		int enchantedNutrition = Math.max(0, Math.round(vanillaNutrition * baseMultiplier) + delicious);
		float enchantedSaturationGain = Math.max(0.0F, vanillaSaturationGain * baseMultiplier * FoodEnchantingRules.satietyMultiplier(satiety));

		FoodData foodData = player.m_36324_();
		// Near full the game capped its gain: only what it really added is replaced.
		int vanillaFoodAdded = Math.min(vanillaNutrition, foodData.m_38702_() - useState.m_128451_(FOOD_BEFORE));
		float vanillaSaturationAdded = Math.min(vanillaSaturationGain, foodData.m_38722_() - useState.m_128457_(SATURATION_BEFORE));
		// Example: nutrition 6 at multiplier 1 with delicious 2 gives 8. If food went from 16 to
		// 20, the game added min(6, 4) = 4, so the level becomes 20 + 8 − 4 = 24, clamped to 20.
		// Saturation is written after food and clamped to 0..the new food level.
		int adjustedFoodLevel = Mth.m_14045_(foodData.m_38702_() + enchantedNutrition - vanillaFoodAdded, 0, 20);
		foodData.m_38705_(adjustedFoodLevel);
		float adjustedSaturation = Mth.m_14036_(foodData.m_38722_() + enchantedSaturationGain - vanillaSaturationAdded, 0.0F, adjustedFoodLevel);
		foodData.m_38717_(adjustedSaturation);
	}

	/**
	 * Food shield adds 4, 8, 12, 16 or 20 points for levels 1 to 5. Aftertaste lasts 600 to 1400
	 * ticks with amplifier level − 1. Levels above 5 use the level-5 entry, so the index never
	 * leaves the table.
	 */
	private static void applyBasicSpecialEnchantments(Player player, ItemStack eatenStack) {
		int shieldLevel = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.FOOD_SHIELD.id());
		if (shieldLevel > 0) {
			float[] points = {4.0F, 8.0F, 12.0F, 16.0F, 20.0F};
			FoodShieldData.add(player, points[Mth.m_14045_(shieldLevel, 1, 5) - 1]);
		}

		int aftertaste = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.AFTERTASTE.id());
		if (aftertaste > 0) {
			int[] durations = {600, 800, 1000, 1200, 1400};
			int index = Mth.m_14045_(aftertaste, 1, 5) - 1;
			addNoParticleEffect(player, ModEffects.AFTERTASTE.get(), durations[index], index);
		}
	}

	/**
	 * Each level is clamped to 1..5 and indexes parallel duration and amplifier tables. Example:
	 * flavor level 4 gives 200 ticks at amplifier 1, shorter than level 3's 300 ticks at amplifier
	 * 0. Juice takes its seconds from FruitFoodEnchantment times 20, always at amplifier 0. Unlike
	 * the others, it is built with visible particles.
	 */
	private static void applyFruitEnchantments(Player player, ItemStack eatenStack) {
		int qualityOfLife = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, FruitFoodEnchantment.QUALITY_OF_LIFE.id());
		if (qualityOfLife > 0) {
			int[] durations = {600, 1200, 1200, 1800, 2400};
			int[] amplifiers = {0, 0, 1, 2, 3};
			int index = Mth.m_14045_(qualityOfLife, 1, 5) - 1;
			addNoParticleEffect(player, MobEffects.f_19617_, durations[index], amplifiers[index]);
		}

		int flavor = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, FruitFoodEnchantment.FLAVOR.id());
		if (flavor > 0) {
			int[] durations = {100, 200, 300, 200, 400};
			int[] amplifiers = {0, 0, 0, 1, 1};
			int index = Mth.m_14045_(flavor, 1, 5) - 1;
			addNoParticleEffect(player, MobEffects.f_19605_, durations[index], amplifiers[index]);
		}

		int juice = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, FruitFoodEnchantment.JUICE.id());
		if (juice > 0) {
			int level = Mth.m_14045_(juice, 1, 5);
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, FruitFoodEnchantment.juiceDurationSeconds(level) * 20, 0, false, true, true));
		}
	}

	/**
	 * Vitamin C alone clamps to 1..6, and its durations are not monotonic. Level 2 gives 600 ticks
	 * at amplifier 1, level 3 gives 2400 ticks at amplifier 1, and level 6 gives 1200 ticks at
	 * amplifier 3. Vitamin A is always amplifier 0. Dietary fiber uses level − 1 as amplifier.
	 * Stretch clamps to 1..6 and converts the seconds from VegetableFoodEnchantment into ticks.
	 */
	private static void applyVegetableEnchantments(Player player, ItemStack eatenStack) {
		int vitaminC = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, VegetableFoodEnchantment.VITAMIN_C.id());
		if (vitaminC > 0) {
			int[] durations = {2400, 600, 2400, 600, 2400, 1200};
			int[] amplifiers = {0, 1, 1, 2, 2, 3};
			int index = Mth.m_14045_(vitaminC, 1, 6) - 1;
			addNoParticleEffect(player, MobEffects.f_19606_, durations[index], amplifiers[index]);
		}

		int vitaminA = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, VegetableFoodEnchantment.VITAMIN_A.id());
		if (vitaminA > 0) {
			int[] durations = {1200, 2400, 4800, 7200, 9600};
			int index = Mth.m_14045_(vitaminA, 1, 5) - 1;
			addNoParticleEffect(player, MobEffects.f_19611_, durations[index], 0);
		}

		int dietaryFiber = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, VegetableFoodEnchantment.DIETARY_FIBER.id());
		if (dietaryFiber > 0) {
			int[] durations = {1200, 1800, 2400, 3600, 4800};
			int index = Mth.m_14045_(dietaryFiber, 1, 5) - 1;
			addNoParticleEffect(player, ModEffects.DIETARY_FIBER.get(), durations[index], index);
		}

		int stretch = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, VegetableFoodEnchantment.STRETCH.id());
		if (stretch > 0) {
			int level = Mth.m_14045_(stretch, 1, 6);
			addNoParticleEffect(player, ModEffects.STRETCH.get(), VegetableFoodEnchantment.stretchDurationSeconds(level) * 20, level - 1);
		}
	}

	/**
	 * Sweetness has a fixed duration. High heat and favor clamp the level to 1..5 and use level −
	 * 1 as both table index and amplifier; for example, favor 5 gives 6000 ticks at amplifier 4.
	 */
	private static void applyDessertEnchantments(Player player, ItemStack eatenStack) {
		int sweetness = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, DessertFoodEnchantment.SWEETNESS.id());
		if (sweetness > 0) {
			int safeLevel = Mth.m_14045_(sweetness, 1, 5);
			addNoParticleEffect(player, ModEffects.SWEETNESS.get(), SWEETNESS_DURATION_TICKS, safeLevel - 1);
		}

		int highHeat = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, DessertFoodEnchantment.HIGH_HEAT_CURSE.id());
		if (highHeat > 0) {
			int[] durations = {600, 800, 1000, 1200, 1500};
			int index = Mth.m_14045_(highHeat, 1, 5) - 1;
			addNoParticleEffect(player, ModEffects.HIGH_HEAT.get(), durations[index], index);
		}

		int favor = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, DessertFoodEnchantment.FAVOR.id());
		if (favor > 0) {
			int[] durations = {1200, 1800, 2400, 3600, 6000};
			int index = Mth.m_14045_(favor, 1, 5) - 1;
			addNoParticleEffect(player, MobEffects.f_19621_, durations[index], index);
		}
	}

	/**
	 * Only golden body and Midas touch use the level; the others just check for a level above 0.
	 * The golden carrot bonus feeds the vanilla golden carrot's nutrition and saturation modifier
	 * into food data after the nutrition correction, so it is not part of the capped-gain
	 * replacement. Effects from GlitteringContent are skipped when it returns null.
	 */
	private static void applyGlitteringEnchantments(Player player, ItemStack eatenStack) {
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.GOLDEN_APPLE.id()) > 0) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
			player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, 0));
		}
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.GOLDEN_CARROT.id()) > 0) {
			FoodProperties goldenCarrot = Items.f_42677_.m_41473_();
			if (goldenCarrot != null) {
				player.m_36324_().m_38707_(goldenCarrot.m_38744_(), goldenCarrot.m_38745_());
			}
		}
		int goldenBody = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.GOLDEN_BODY.id());
		if (goldenBody > 0) {
			GoldenBodyData.apply(player, goldenBody);
		}
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.GOLDEN_RADIANCE.id()) > 0
				&& GlitteringContent.goldenRadianceEffect() != null) {
			player.m_7292_(new MobEffectInstance(GlitteringContent.goldenRadianceEffect(), 1200, 0, false, true, true));
		}
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.GREED_CURSE.id()) > 0
				&& GlitteringContent.greedCurseEffect() != null) {
			player.m_7292_(new MobEffectInstance(GlitteringContent.greedCurseEffect(), 1200, 0, false, true, true));
		}
		int midasTouch = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, GlitteringFoodEnchantment.MIDAS_TOUCH.id());
		if (midasTouch > 0 && GlitteringContent.midasTouchEffect() != null) {
			int[] durations = {600, 900, 1200, 1800, 2400};
			int safeLevel = Mth.m_14045_(midasTouch, 1, 5);
			// Example: Midas touch level 3 gives 1200 ticks at amplifier 2; golden body, by
			// contrast, receives the unclamped level.
			player.m_7292_(new MobEffectInstance(GlitteringContent.midasTouchEffect(), durations[safeLevel - 1], safeLevel - 1, false, true, true));
		}
	}

	/**
	 * Duration is the seconds from CorruptedFoodEnchantment for the clamped level, times 20;
	 * amplifier is level − 1.
	 */
	private static void applyDisasterCurse(Player player, ItemStack eatenStack) {
		int level = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, CorruptedFoodEnchantment.DISASTER_CURSE.id());
		if (level <= 0) return;
		int safeLevel = Mth.m_14045_(level, 1, 5);
		addNoParticleEffect(player, MobEffects.f_19594_, CorruptedFoodEnchantment.disasterSeconds(safeLevel) * 20, safeLevel - 1);
	}

	/**
	 * Iterates a copy of the effect collection so m_21195_ can change the player's effects without
	 * breaking the loop. Only effects in the HARMFUL category are passed to it.
	 */
	private static void applyPurification(Player player, ItemStack eatenStack) {
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, DessertFoodEnchantment.PURIFICATION.id()) <= 0) return;
		for (MobEffectInstance effect : new ArrayList<>(player.m_21220_())) {
			if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
				player.m_21195_(effect.m_19544_());
			}
		}
	}

	/**
	 * Like applyPurification, but every effect goes to m_21195_ whatever its category. It runs
	 * after the effect-granting steps in onUseFinish.
	 */
	private static void applyCleanse(Player player, ItemStack eatenStack) {
		if (FoodEnchantmentStorage.getEffectiveLevel(eatenStack, DessertFoodEnchantment.CLEANSE.id()) <= 0) return;
		for (MobEffectInstance effect : new ArrayList<>(player.m_21220_())) {
			player.m_21195_(effect.m_19544_());
		}
	}

	/**
	 * The chance is 10% per level: the float roll must be below 0.10 × level, so level 3 needs a
	 * roll below 0.30. The damage amount equals the level.
	 */
	private static void applyChokingCurse(Player player, ItemStack eatenStack) {
		int level = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.CHOKING_CURSE.id());
		if (level <= 0 || player.m_217043_().m_188501_() >= 0.10F * level) return;
		player.m_6469_(player.m_269291_().m_269425_(), level);
	}

	/**
	 * 食用后概率获得负面效果：直接获得（等级 - 1）个负面效果，
	 * 另有 10%×(等级 - 1) 的概率再多得一个（1 级为 10%）；候选为五种负面效果，
	 * 随机抽取且不重复。
	 */
	private static void applySpoilageCurse(Player player, ItemStack eatenStack) {
		// Example: level 1 has no guaranteed effect and a 10% roll for one. Level 3 has two
		// guaranteed and a 20% roll for a third. From level 6 on, five are guaranteed, and the
		// loop stops when candidates run out, so at most five apply. Each pick removes a random
		// index, so no effect repeats.
		int level = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.SPOILAGE_CURSE.id());
		if (level <= 0) return;
		int guaranteedEffects = Math.max(0, level - 1);
		float extraChance = level == 1 ? 0.10F : 0.10F * (level - 1);
		int effectCount = guaranteedEffects + (player.m_217043_().m_188501_() < extraChance ? 1 : 0);
		if (effectCount <= 0) return;

		List<MobEffectInstance> candidates = new ArrayList<>(List.of(
				noParticleInstance(MobEffects.f_19614_, 200, 0),
				noParticleInstance(MobEffects.f_19613_, 600, 0),
				noParticleInstance(MobEffects.f_19612_, 600, 0),
				noParticleInstance(MobEffects.f_19604_, 300, 0),
				noParticleInstance(MobEffects.f_19597_, 600, 0)
		));
		for (int i = 0; i < effectCount && !candidates.isEmpty(); i++) {
			player.m_7292_(candidates.remove(player.m_217043_().m_188503_(candidates.size())));
		}
	}

	/** 病毒诅咒：施加病毒效果，并记录一秒后的病毒生成时间。 */
	private static void applyVirusCurse(Player player, ItemStack eatenStack) {
		// Durations are seconds for levels 1..5, times 20, with amplifier level − 1. The spawn
		// time stored under VirusEvents.NEXT_SPAWN_TICK is the level's time value plus 20 ticks.
		int level = FoodEnchantmentStorage.getEffectiveLevel(eatenStack, BasicFoodEnchantment.VIRUS.id());
		if (level <= 0) return;
		int safeLevel = Mth.m_14045_(level, 1, 5);
		int[] durations = {20, 32, 45, 60, 75};
		player.m_7292_(new MobEffectInstance(ModEffects.VIRUS.get(), durations[safeLevel - 1] * 20, safeLevel - 1, false, true, true));
		player.getPersistentData().m_128356_(VirusEvents.NEXT_SPAWN_TICK, player.m_9236_().m_46467_() + 20L);
	}

	/**
	 * 节俭附魔：食物在本次之后还能再用时，把结果栈换成用过一次后的状态。
	 * <p>创造模式下保留数量；否则原本的结果物品放回背包，放不下则掉落。
	 */
	private static void applyFrugalityUse(Player player, LivingEntityUseItemEvent.Finish event, ItemStack beforeUse) {
		// Does nothing when no use remains after this one, leaving the game's result stack as it
		// is.
		if (!FrugalityData.hasAnotherUseAfterThisOne(beforeUse)) return;
		ItemStack activeResult = event.getResultStack();
		ItemStack partial = FrugalityData.afterOneUse(beforeUse);

		// When the result stack is still the eaten item, it is overwritten in place through
		// copyStateInPlace, so the event keeps its own stack object. A different item is replaced
		// through setResultStack instead.
		if (player.m_150110_().f_35937_) {
			ItemStack creativeState = FrugalityData.afterOneUsePreserveCount(beforeUse);
			if (activeResult.m_41720_() == beforeUse.m_41720_()) copyStateInPlace(activeResult, creativeState);
			else event.setResultStack(creativeState);
			return;
		}

		// Copied before the result stack is overwritten, so the stack the game produced survives.
		// It goes to the inventory and is dropped when m_36054_ reports no room. An empty
		// remainder is skipped.
		ItemStack pristineRemainder = activeResult.m_41777_();
		if (activeResult.m_41720_() == beforeUse.m_41720_()) copyStateInPlace(activeResult, partial);
		else event.setResultStack(partial);

		if (!pristineRemainder.m_41619_() && !player.m_150109_().m_36054_(pristineRemainder)) {
			player.m_36176_(pristineRemainder, false);
		}
	}

	/**
	 * Sets the target's count and tag from the source, passing null when the source has no tag.
	 */
	private static void copyStateInPlace(ItemStack target, ItemStack source) {
		target.m_41764_(source.m_41613_());
		target.m_41751_(source.m_41783_() == null ? null : source.m_41783_().m_6426_());
	}

	/**
	 * Effects from these helpers are non-ambient with particles hidden. Most enchantments go
	 * through them; juice, golden apple and the glittering effects build their own instances.
	 */
	private static void addNoParticleEffect(Player player, MobEffect effect, int duration, int amplifier) {
		player.m_7292_(noParticleInstance(effect, duration, amplifier));
	}

	private static MobEffectInstance noParticleInstance(MobEffect effect, int duration, int amplifier) {
		// 不显示粒子，保留 HUD 图标。
		return new MobEffectInstance(effect, duration, amplifier, false, false, true);
	}

	/**
	 * Removing USE_ROOT is what later makes onUseTick's empty-compound check stop early.
	 */
	private static void clearUseState(LivingEntity entity) { entity.getPersistentData().m_128473_(USE_ROOT); }
}

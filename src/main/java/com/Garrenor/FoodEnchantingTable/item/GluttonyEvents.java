/*
 * Server-side listeners that drive the gluttony mechanic. On each tick, onPlayerTick decides
 * whether benefits are active: either the blade is carried, or fewer than 60 ticks have passed
 * since it left. It then refreshes the movement and max-health modifiers and the hunger cap.
 * onFinish turns each eaten item into rage, wrath and nutrient gains, stores them in GluttonyData,
 * and copies them onto every blade stack. onPlayerTick, confirmBladePresent and hasBladeBenefits
 * share the presence flag and absence counter kept in GluttonyData. Grief from cursed food is
 * applied on eating and drained by its own tick listener.
 */
package com.Garrenor.FoodEnchantingTable.item;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.gluttony.GluttonyData;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.mojang.datafixers.util.Pair;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Gluttony hooks: tracks blade presence, applies movement and max-health bonuses,
 * caps hunger and handles the grief effect.
 *
 * Server-side gluttony state is authoritative. The blade NBT fields copy it and are
 * refreshed on login, dimension change and after eating.
 */
public final class GluttonyEvents {
    /**
     * Fixed UUIDs let updateModifier find and replace its own modifier on each tick instead of
     * stacking copies.
     */
    private static final UUID MOVEMENT_SPEED_UUID = UUID.fromString("df25af45-f1dc-4aad-ac57-59a3a8edfa70");
    private static final UUID MAX_HEALTH_UUID = UUID.fromString("84b8c88c-f0c3-476a-8e08-09c51d6a8d84");

    private GluttonyEvents() {
    }

    /**
     * onPlayerTick and onFinish use LOWEST priority, so they run after higher-priority listeners
     * on the same event; onPlayerTick and onGriefTick both listen to PlayerTickEvent.
     */
    public static void register(IEventBus bus) {
        bus.addListener(GluttonyEvents::onLogin);
        bus.addListener(GluttonyEvents::onChangedDimension);
        bus.addListener(EventPriority.LOWEST, GluttonyEvents::onPlayerTick);
        bus.addListener(GluttonyEvents::onBreakSpeed);
        bus.addListener(EventPriority.LOWEST, GluttonyEvents::onFinish);
        bus.addListener(GluttonyEvents::onGriefTick);
        bus.addListener(GluttonyEvents::onClone);
    }

    /**
     * Checks the same three places that syncBladeStacks writes: the two lists of m_150109_() and
     * the single stack from f_36096_.m_142621_(). Keep these in step so any blade counted as
     * present also gets its copy refreshed.
     */
    private static boolean hasBlade(Player p) {
        return p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.GLUTTONY_BLADE.get())) ||
                p.m_150109_().f_35976_.stream().anyMatch(s -> s.m_150930_(ModItems.GLUTTONY_BLADE.get())) ||
                p.f_36096_.m_142621_().m_150930_(ModItems.GLUTTONY_BLADE.get());
    }

    /**
     * Stays true through the grace period, because wasBladePresent remains set for up to 60 ticks
     * after the blade leaves.
     */
    public static boolean hasBladeBenefits(Player player) {
        return hasBlade(player) || GluttonyData.wasBladePresent(player);
    }

    public static void enforceHungerCap(Player player) {
        if (!hasBladeBenefits(player)) {
            return;
        }
        capHungerUnconditionally(player);
    }

    /**
     * Clamps the int value to 6 and the float value to 6.0F. Values at or below 6 are left alone,
     * so this never raises either one.
     */
    public static void capHungerUnconditionally(Player player) {
        if (player.m_36324_().m_38702_() > 6) {
            player.m_36324_().m_38705_(6);
        }
        if (player.m_36324_().m_38722_() > 6.0F) {
            player.m_36324_().m_38717_(6.0F);
        }
    }

    /**
     * Server only. Each flag is written only when it differs, and clearing the absence count lets
     * a blade seen by its own inventory tick cancel a running grace period.
     */
    public static void confirmBladePresent(Player player) {
        if (player.m_9236_().f_46443_) {
            return;
        }
        if (!GluttonyData.wasBladePresent(player)) {
            GluttonyData.setBladePresent(player, true);
        }
        if (GluttonyData.bladeAbsentTicks(player) != 0) {
            GluttonyData.setBladeAbsentTicks(player, 0);
        }
    }

    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) {
            syncBladeStacks(player);
        }
    }

    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        if (e.getEntity() instanceof ServerPlayer player) {
            syncBladeStacks(player);
        }
    }

    /**
     * Covers the same places hasBlade checks; syncBladeStack skips any stack that is not the
     * blade.
     */
    private static void syncBladeStacks(Player player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            syncBladeStack(player, stack);
        }
        for (ItemStack stack : player.m_150109_().f_35976_) {
            syncBladeStack(player, stack);
        }
        syncBladeStack(player, player.f_36096_.m_142621_());
    }

    private static void syncBladeStack(Player player, ItemStack stack) {
        if (stack.m_150930_(ModItems.GLUTTONY_BLADE.get())) {
            stack.m_41784_().m_128347_("GluttonyRage", GluttonyData.rage(player));
            stack.m_41784_().m_128347_("GluttonyWrath", GluttonyData.wrath(player));
            stack.m_41784_().m_128347_("GluttonyNutrients", GluttonyData.nutrients(player));
        }
    }

    /** Returns { rageFoodGain, wrathSaturationGain, nutrientsGain }. */
    private static double[] calculateGains(Player p, ItemStack used) {
        // Each effective food enchantment adds half of what recordEnchantmentMaximum returns. This
        // happens before the item type is checked, so potions also keep their enchantment
        // nutrients.
        double nutrients = 0;

        for (var entry : FoodEnchantmentStorage.getAllEffective(used).entrySet()) {
            nutrients += GluttonyData.recordEnchantmentMaximum(p, entry.getKey(), entry.getValue())
                    * 0.5;
        }

        // Items.f_42589_ stacks skip hunger and saturation and add only their potion effects,
        // using amplifier + 1 as the level, so the result is { 0, 0, nutrients }.
        if (used.m_150930_(Items.f_42589_)) {
            for (MobEffectInstance effect : PotionUtils.m_43547_(used)) {
                nutrients += GluttonyData.recordEffectMaximum(p, effect.m_19544_(), effect.m_19564_() + 1)
                        * 0.5;
            }
            return new double[] { 0, 0, nutrients };
        }

        FoodProperties food = used.getFoodProperties(p);
        // Items without food properties give no gain at all, and any enchantment nutrients summed
        // above are dropped.
        if (food == null) {
            return new double[] { 0, 0, 0 };
        }

        int delicious = FoodEnchantmentStorage.getEffectiveLevel(used, BasicFoodEnchantment.DELICIOUS.id());
        int satiety = FoodEnchantmentStorage.getEffectiveLevel(used, BasicFoodEnchantment.SATIETY.id());
        int wolfDown = FoodEnchantmentStorage.getEffectiveLevel(used, BasicFoodEnchantment.WOLF_DOWN.id());
        int chewSlowly = FoodEnchantmentStorage.getEffectiveLevel(used, BasicFoodEnchantment.CHEW_SLOWLY.id());
        double baseMultiplier = FoodEnchantingRules.baseFoodValueMultiplier(wolfDown, chewSlowly);

        // discoverFood runs for every food item and decides whether hunger and saturation count;
        // an item type already discovered contributes only nutrients.
        boolean newFoodType = GluttonyData.discoverFood(p, used.m_41720_());
        // Example: m_38744_ 4, baseMultiplier 1.5 and Delicious 2 give round(6.0) + 2 = 8, which
        // is halved on return to 4.0 rage. Math.max turns a negative total into 0.
        double hunger = newFoodType
                ? Math.max(0, Math.round(food.m_38744_() * baseMultiplier) + delicious)
                : 0.0D;
        // Product of m_38744_, m_38745_, 2, baseMultiplier and satietyMultiplier(satiety), clamped
        // at 0 and halved on return to become the wrath gain.
        double saturation = newFoodType
                ? Math.max(0.0D, food.m_38744_() * food.m_38745_() * 2.0D * baseMultiplier
                * FoodEnchantingRules.satietyMultiplier(satiety))
                : 0.0D;

        // Each effect the food lists adds half of recordEffectMaximum's result, using amplifier +
        // 1 as the effect level.
        for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
            MobEffectInstance effect = pair.getFirst();
            nutrients += GluttonyData.recordEffectMaximum(p, effect.m_19544_(), effect.m_19564_() + 1)
                    * 0.5;
        }

        return new double[] {
                hunger * 0.5,
                saturation * 0.5,
                nutrients
        };
    }

    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Runs only in the END phase and only on the server, so the client never updates presence
        // or modifiers here.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_) {
            return;
        }

        Player p = e.player;
        boolean active;
        boolean carrying = hasBlade(p);
        boolean previouslyActive = GluttonyData.wasBladePresent(p);

        // Carrying the blade clears the absence count, so the grace period always starts from zero
        // when the blade comes back.
        if (carrying) {
            if (!previouslyActive) {
                GluttonyData.setBladePresent(p, true);
            }
            if (GluttonyData.bladeAbsentTicks(p) != 0) {
                GluttonyData.setBladeAbsentTicks(p, 0);
            }
            active = true;
        } else if (previouslyActive) {
            // Example: after the blade leaves, counts 1 to 59 are stored and benefits stay on; on
            // the 60th absent tick the presence flag is cleared.
            int absentTicks = GluttonyData.bladeAbsentTicks(p) + 1;
            if (absentTicks >= 60) {
                // After a grace period, disable benefits and clear hunger.
                GluttonyData.setBladePresent(p, false);
                // Losing the benefits sets both hunger values to 0 and calls m_21195_ with the
                // same effect that the active branch keeps applying.
                p.m_36324_().m_38705_(0);
                p.m_36324_().m_38717_(0.0F);
                p.m_21195_(MobEffects.f_19612_);
                active = false;
            } else {
                GluttonyData.setBladeAbsentTicks(p, absentTicks);
                active = true;
            }
        } else {
            active = false;
        }

        // Recomputed on every tick so the modifiers follow current GluttonyData; when inactive, 0
        // is passed, which only removes them. Example: rage 400 gives +0.02 movement and nutrients
        // 12 gives +6 max health.
        updateModifier(p.m_21051_(Attributes.f_22279_), MOVEMENT_SPEED_UUID, "Gluttony rage movement",
                active ? GluttonyData.rage(p) * 0.00005D : 0.0D);
        updateModifier(p.m_21051_(Attributes.f_22276_), MAX_HEALTH_UUID, "Gluttony nutrients",
                active ? GluttonyData.nutrients(p) * 0.5 : 0.0D);
        if (!active) {
            return;
        }

        // Keep the hunger effect running while the benefits are active.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 220, 0, false, false, true));
        // hasBladeBenefits is true at this point, because being active means the blade is carried
        // or the presence flag is still set.
        enforceHungerCap(p);
    }

    /**
     * Removes any modifier with the same UUID before adding, so repeated calls replace rather than
     * stack. An amount of 0 leaves the modifier removed, and a null attribute instance is ignored.
     */
    private static void updateModifier(AttributeInstance attr, UUID id, String name, double amount) {
        if (attr == null) {
            return;
        }

        AttributeModifier old = attr.m_22111_(id);
        if (old != null) {
            attr.m_22130_(old);
        }

        if (amount != 0) {
            attr.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Example: rage 500 multiplies the current new speed by 1 + 500 * 0.001 = 1.5.
     */
    public static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        if (hasBladeBenefits(e.getEntity())) {
            e.setNewSpeed((float) (e.getNewSpeed()
                    * (1.0D + GluttonyData.rage(e.getEntity()) * 0.001)));
        }
    }

    public static void onFinish(LivingEntityUseItemEvent.Finish e) {
        if (!(e.getEntity() instanceof Player p) || p.m_9236_().f_46443_) {
            return;
        }

        // Grief applies to any player who eats a cursed item, whether or not they carry the blade.
        // Level 3 lasts griefSeconds(3) * 20 ticks with amplifier 2.
        int grief = FoodEnchantmentStorage.getEffectiveLevel(e.getItem(), CorruptedFoodEnchantment.GRIEF_CURSE.id());
        if (grief > 0) {
            p.m_7292_(new MobEffectInstance(
                    ModEffects.GRIEF.get(),
                    CorruptedFoodEnchantment.griefSeconds(grief) * 20,
                    grief - 1,
                    false,
                    false,
                    true));
        }

        if (!hasBladeBenefits(p)) {
            return;
        }

        // The gains go to rage, wrath and nutrients in that order. The sync right after keeps the
        // blade stack copies current, and the cap then clamps the hunger values back to 6.
        double[] gains = calculateGains(p, e.getItem());
        GluttonyData.add(p, gains[0], gains[1], gains[2]);
        syncBladeStacks(p);
        enforceHungerCap(p);
    }

    public static void onGriefTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_) {
            return;
        }

        Player p = e.player;
        MobEffectInstance effect = p.m_21124_(ModEffects.GRIEF.get());
        if (effect == null) {
            return;
        }

        // Amplifier + 1 is clamped to 1..5, so any higher amplifier acts like level 5.
        int griefLevel = Mth.m_14045_(effect.m_19564_() + 1, 1, 5);
        int interval = switch (griefLevel) {
            case 1 -> 60;
            case 2 -> 40;
            default -> 20;
        };
        // Continues only on ticks where f_19797_ is a multiple of the interval: every 60 ticks at
        // level 1, every 40 at level 2, and every 20 from level 3 up.
        if (p.f_19797_ % interval != 0) {
            return;
        }

        float satDrain = switch (griefLevel) {
            case 1 -> 1.0F;
            case 2 -> 1.0F;
            case 3 -> 1.0F;
            case 4 -> 0.5F;
            default -> 0.0F;
        };

        // Saturation drains first while it is above zero, and hunger then loses 1 point per
        // interval from level 2 up. Level 1 stops once saturation reaches 0, while level 5 skips
        // saturation and drains hunger at once. Example: level 4 with 2.0 saturation empties it in
        // 4 intervals (80 ticks), then takes 1 hunger every 20 ticks.
        if (p.m_36324_().m_38722_() > 0.0F && griefLevel < 5) {
            p.m_36324_().m_38717_(Math.max(0.0F, p.m_36324_().m_38722_() - satDrain));
        } else if (griefLevel >= 2) {
            p.m_36324_().m_38705_(Math.max(0, p.m_36324_().m_38702_() - 1));
        }
    }

    /**
     * Copies gluttony state from the old player entity to its replacement so the state carries
     * over to the new entity.
     */
    public static void onClone(PlayerEvent.Clone e) {
        GluttonyData.copy(e.getOriginal(), e.getEntity());
    }
}

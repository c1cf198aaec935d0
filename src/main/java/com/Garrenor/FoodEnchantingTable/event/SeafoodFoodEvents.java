/*
 * Turns seafood enchantment levels on a finished food into timed status effects, then makes two of
 * those effects act while the player is submerged. onFoodFinished adds water breathing and the
 * custom swift swim, underwater work and underwater strength effects. onBreakSpeed scales mining
 * speed from the underwater work effect. onPlayerTick keeps one fixed-UUID attack damage modifier
 * in step with the underwater strength effect. Custom effects store level minus one as the
 * amplifier, and the handlers read it back as amplifier plus one, clamped to 1..5.
 */
package com.Garrenor.FoodEnchantingTable.event;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.SeafoodFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.registry.AquaticContent;

import java.util.UUID;

import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Applies seafood enchantments as status effects when the enchanted food is finished. */
@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SeafoodFoodEvents {
    /**
     * Flat attack damage added per effect level: level 3 gives +9.
     */
    private static final double STRENGTH_DAMAGE_PER_LEVEL = 3.0D;
    /**
     * A fixed UUID lets the tick handler find, compare and remove its own modifier across ticks.
     */
    private static final UUID UNDERWATER_STRENGTH_MODIFIER_UUID =
            UUID.fromString("c40d72c5-df3e-4dd1-9d56-8e403b8557c8");

    private SeafoodFoodEvents() {
    }

    @SubscribeEvent
    public static void onFoodFinished(LivingEntityUseItemEvent.Finish event) {
        // Only server-side players are handled. Other living entities finishing an item are
        // ignored.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) {
            return;
        }

        ItemStack eaten = event.getItem();
        int waterBreathing = level(eaten, SeafoodFoodEnchantment.WATER_BREATHING);
        if (waterBreathing > 0) {
            // Water breathing always uses amplifier 0. Only its duration grows with level, in
            // seconds times 20 ticks.
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19608_,
                    SeafoodFoodEnchantment.waterBreathingSeconds(waterBreathing) * 20,
                    0,
                    false,
                    false,
                    true));
        }
        int swiftSwim = level(eaten, SeafoodFoodEnchantment.SWIFT_SWIM);
        if (swiftSwim > 0) {
            addCustomEffect(player, AquaticContent.swiftSwimEffect(),
                    SeafoodFoodEnchantment.swiftSwimSeconds(swiftSwim), swiftSwim);
        }
        int underwaterWork = level(eaten, SeafoodFoodEnchantment.UNDERWATER_WORK);
        if (underwaterWork > 0) {
            addCustomEffect(player, AquaticContent.underwaterWorkEffect(),
                    SeafoodFoodEnchantment.underwaterWorkSeconds(underwaterWork), underwaterWork);
        }
        int underwaterStrength = level(eaten, SeafoodFoodEnchantment.UNDERWATER_STRENGTH);
        if (underwaterStrength > 0) {
            addCustomEffect(player, AquaticContent.underwaterStrengthEffect(),
                    SeafoodFoodEnchantment.underwaterStrengthSeconds(underwaterStrength), underwaterStrength);
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (!isSubmerged(player)) {
            return;
        }

        MobEffect effect = AquaticContent.underwaterWorkEffect();
        MobEffectInstance instance = effect == null ? null : player.m_21124_(effect);
        if (instance == null) {
            return;
        }

        // Amplifier 0 maps to level 1, and anything above amplifier 4 is capped at level 5.
        int amplifier = Mth.m_14045_(instance.m_19564_() + 1, 1, 5);
        float multiplier = 1.0f + SeafoodFoodEnchantment.underwaterWorkPercent(amplifier) / 100.0f;
        // Scales whatever speed earlier handlers set. If underwaterWorkPercent returned 20, the
        // speed would be multiplied by 1.2.
        event.setNewSpeed(event.getNewSpeed() * multiplier);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;
        AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
        if (attackDamage == null) {
            return;
        }

        MobEffect strengthEffect = AquaticContent.underwaterStrengthEffect();
        MobEffectInstance effect = strengthEffect == null ? null : player.m_21124_(strengthEffect);
        // The bonus applies only while the effect is active and the player is submerged. Otherwise
        // any existing modifier is removed, so leaving the water or letting the effect end drops
        // the damage.
        boolean shouldApply = effect != null && isSubmerged(player);
        AttributeModifier current = attackDamage.m_22111_(UNDERWATER_STRENGTH_MODIFIER_UUID);
        if (!shouldApply) {
            if (current != null) {
                attackDamage.m_22120_(UNDERWATER_STRENGTH_MODIFIER_UUID);
            }
            return;
        }

        int level = Mth.m_14045_(effect.m_19564_() + 1, 1, 5);
        double damageBonus = STRENGTH_DAMAGE_PER_LEVEL * level;
        // Returns early when the modifier already carries this amount within 1e-6, so it is not
        // removed and re-added every tick.
        if (current != null && Math.abs(current.m_22218_() - damageBonus) < 0.000001D) {
            return;
        }
        if (current != null) {
            attackDamage.m_22120_(UNDERWATER_STRENGTH_MODIFIER_UUID);
        }
        attackDamage.m_22118_(new AttributeModifier(
                UNDERWATER_STRENGTH_MODIFIER_UUID, "foodenchantingtable underwater strength",
                damageBonus, AttributeModifier.Operation.ADDITION));
    }

    private static void addCustomEffect(Player player, MobEffect effect, int durationSeconds, int enchantmentLevel) {
        if (effect == null || enchantmentLevel <= 0) {
            return;
        }
        // Duration is at least one second (20 ticks). The amplifier is the level clamped to 1..5
        // minus one, so level 3 becomes amplifier 2.
        player.m_7292_(new MobEffectInstance(
                effect,
                Math.max(1, durationSeconds) * 20,
                Mth.m_14045_(enchantmentLevel, 1, 5) - 1,
                false,
                false,
                true));
    }

    private static int level(ItemStack stack, SeafoodFoodEnchantment enchantment) {
        // Clamped to 0..5: zero or a negative value means the enchantment is absent, and levels
        // above 5 act as 5.
        return Mth.m_14045_(FoodEnchantmentStorage.getEffectiveLevel(stack, enchantment.id()),
                0, 5);
    }

    private static boolean isSubmerged(Player player) {
        return player.m_204029_(FluidTags.f_13131_);
    }
}

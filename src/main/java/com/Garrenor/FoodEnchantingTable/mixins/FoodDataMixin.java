/*
 * Caps a player's hunger and saturation while GluttonyEvents.hasBladeBenefits holds for them.
 * FoodData's tick receives the Player, so the head of tick stores it in a per-instance field,
 * which the eat and setter hooks read because they receive no player.
 * GluttonyEvents.enforceHungerCap runs after every tick and after each eat(IF)V call. The
 * setFoodLevel and setSaturation arguments are lowered to 6 before those methods run. Before the
 * first tick the stored owner is null, so eating and the setters are not capped.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.item.GluttonyEvents;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodData.class)
public abstract class FoodDataMixin {

    /**
     * This is overwritten on every tick and stays null until the first one, so the hooks below
     * must handle null.
     */
    @Unique
    private Player foodenchantingtable$owner;

    @Inject(
            method = "tick",
            at = @At("HEAD")
    )
    private void foodenchantingtable$rememberOwner(
            Player player,
            CallbackInfo callback
    ) {
        foodenchantingtable$owner = player;
    }

    @Inject(
            method = "tick",
            at = @At("TAIL")
    )
    private void foodenchantingtable$capAfterFoodTick(
            Player player,
            CallbackInfo callback
    ) {
        // Re-applies the blade's hunger cap once the food tick has finished.
        GluttonyEvents.enforceHungerCap(player);
    }

    @Inject(
            method = "eat(IF)V",
            at = @At("TAIL")
    )
    private void foodenchantingtable$capImmediatelyAfterEating(
            int nutrition,
            float saturationModifier,
            CallbackInfo callback
    ) {
        // Re-applies the cap right after eating.
        if (foodenchantingtable$owner != null) {
            GluttonyEvents.enforceHungerCap(foodenchantingtable$owner);
        }
    }

    /**
     * argsOnly with HEAD rewrites the incoming parameter before the method body uses it.
     */
    @ModifyVariable(
            method = "setFoodLevel",
            at = @At("HEAD"),
            argsOnly = true
    )
    private int foodenchantingtable$capDirectFoodAssignments(
            int foodLevel
    ) {
        if (foodenchantingtable$owner != null
                && GluttonyEvents.hasBladeBenefits(foodenchantingtable$owner)) {
            // Example: setFoodLevel(20) stores 6 while the blade applies, and setFoodLevel(4)
            // stays 4.
            return Math.min(foodLevel, 6);
        }

        return foodLevel;
    }

    @ModifyVariable(
            method = "setSaturation",
            at = @At("HEAD"),
            argsOnly = true
    )
    private float foodenchantingtable$capDirectSaturationAssignments(
            float saturationLevel
    ) {
        if (foodenchantingtable$owner != null
                && GluttonyEvents.hasBladeBenefits(foodenchantingtable$owner)) {
            // The same limit applies as a float, so setSaturation(9.5F) stores 6.0F.
            return Math.min(saturationLevel, 6.0F);
        }

        return saturationLevel;
    }
}

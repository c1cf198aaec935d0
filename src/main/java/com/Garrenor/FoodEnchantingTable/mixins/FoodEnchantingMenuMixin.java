/*
 * Replaces the food enchanting menu's hunger cost for each offer row. The cost is the row tier
 * plus the billed offer level, scaled by FoodEnchantingRules.batchCostMultiplier for the input
 * count, capped at 10 and then passed through FoodEffectCostHelper.reduceHungerCost for the
 * player. It also redirects the isUnlockedByHunger call inside canSelectOffer to always return
 * true. The shadowed player, getInput and getOfferLevel give the hook access to the menu's own
 * state.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.effect.FoodEffectCostHelper;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FoodEnchantingMenu.class)
public abstract class FoodEnchantingMenuMixin {
    private static final int FET_MAX_HUNGER_COST = 10;
    private static final int FET_MAX_BILLED_ENCHANTMENT_LEVEL = 5;

    @Shadow(remap = false)
    @Final
    private Player player;

    @Shadow(remap = false)
    public abstract ItemStack getInput();

    @Shadow(remap = false)
    public abstract int getOfferLevel(int row);

    /**
     * Every path sets a return value at HEAD, so the original getHungerCost body never runs.
     */
    @Inject(
            method = "getHungerCost",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void foodenchantingtable$dynamicHungerCost(
            int row,
            CallbackInfoReturnable<Integer> cir
    ) {
        // Rows outside 0..OFFER_COUNT-1 and rows without a positive offer level cost 0.
        if (row < 0 || row >= FoodEnchantingRules.OFFER_COUNT) {
            cir.setReturnValue(0);
            return;
        }

        int actualOfferLevel = this.getOfferLevel(row);
        if (actualOfferLevel <= 0) {
            cir.setReturnValue(0);
            return;
        }

        int rowTier = row + 1;

        // The offer keeps its real level; only up to the billed maximum counts towards the cost.
        int billedLevel = Math.min(
                actualOfferLevel,
                FET_MAX_BILLED_ENCHANTMENT_LEVEL
        );

        // Example: row index 1 gives tier 2, and an offer of level 7 bills 5, so the single-item
        // cost is 7.
        int singleItemCost = rowTier + billedLevel;

        // The batch size is at least 1 even when the input count is 0.
        int batchSize = Math.max(
                1,
                this.getInput().m_41613_()
        );

        // Ceil rounds any fraction up, and the result never drops below 1.
        int scaledCost = Math.max(
                1,
                (int) Math.ceil(
                        singleItemCost * FoodEnchantingRules.batchCostMultiplier(batchSize)
                )
        );

        int cappedCost = Math.min(
                FET_MAX_HUNGER_COST,
                scaledCost
        );

        // The cap of 10 comes before the discount, so reduceHungerCost always starts from at most
        // 10.
        int discountedCost = FoodEffectCostHelper.reduceHungerCost(
                this.player,
                cappedCost
        );

        cir.setReturnValue(discountedCost);
    }

    @Redirect(
            method = "canSelectOffer",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/Garrenor/FoodEnchantingTable/enchantment/FoodEnchantingRules;isUnlockedByHunger(Lnet/minecraft/world/entity/player/Player;I)Z",
                    remap = false
            ),
            remap = false
    )
    private boolean foodenchantingtable$replaceLegacyHungerUnlock(
            Player player,
            int row
    ) {
        // Every call site matched here reports the row as unlocked, so canSelectOffer's other
        // checks decide.
        return true;
    }
}

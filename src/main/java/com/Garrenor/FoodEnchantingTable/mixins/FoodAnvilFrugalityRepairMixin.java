/*
 * Adjusts the food anvil's result after FoodAnvilLogic.calculate returns, so that stacks limited
 * by frugality pool their remaining uses. If the base computation gives no result for two stacks
 * of the same base item, it builds a repair-only result. That result's hunger and saturation costs
 * come from the batch size and a burden multiplier over the output's enchantments. If the base
 * result's output carries active frugality, the output's uses are replaced with the combined total
 * and every other field is kept. Remaining uses are stored as a used count under
 * FrugalityData.USED_TAG, and reaching the maximum calls FrugalityData.clear instead.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.anvil.FoodAnvilLogic;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FoodAnvilLogic.class, remap = false)
public abstract class FoodAnvilFrugalityRepairMixin {
    /**
     * Runs at each return of calculate; cancellable lets the hook swap in its own return value,
     * and leaving it unset keeps the original result.
     */
    @Inject(method = "calculate", at = @At("RETURN"), cancellable = true)
    private static void foodenchantingtable$mergeFrugalityDurability(
            ItemStack left,
            ItemStack right,
            CallbackInfoReturnable<FoodAnvilLogic.MergeResult> cir
    ) {
        if (left == null || right == null || left.m_41619_() || right.m_41619_()) {
            return;
        }
        // Stacks of different base items never pool uses, so their merge result passes through
        // unchanged.
        if (!FoodAnvilLogic.sameBaseItem(left, right)) {
            return;
        }

        FoodAnvilLogic.MergeResult original = cir.getReturnValue();
        // When there is no normal merge, a repair-only result is tried; if that also yields null,
        // the original empty or null result stands.
        if (original == null || original.isEmpty()) {
            FoodAnvilLogic.MergeResult repairOnly = createRepairOnlyResult(left, right);
            if (repairOnly != null) {
                cir.setReturnValue(repairOnly);
            }
            return;
        }

        // The edits go to the m_41777_ stack rather than to original.output(), and
        // copyResultWithOutput then carries over every other field of the original.
        ItemStack output = original.output().m_41777_();
        if (!FrugalityData.isActive(output)) {
            return;
        }

        // Example: left has 3 uses left, right has 4, and output max is 5, so 7 is clamped to 5.
        int mergedRemaining = mergedRemainingUses(left, right, output);
        setRemainingUses(output, mergedRemaining);
        cir.setReturnValue(copyResultWithOutput(original, output));
    }

    /**
     * Returns null when the left stack has no active frugality, when the batch is not positive, or
     * when merging would not raise the remaining uses.
     */
    private static FoodAnvilLogic.MergeResult createRepairOnlyResult(ItemStack left, ItemStack right) {
        if (!FrugalityData.isActive(left)) {
            return null;
        }

        // The batch is the smallest of MAX_BATCH_SIZE, both stack counts and left's m_41741_ (at
        // least 1); counts 10 and 4 give 4 if MAX_BATCH_SIZE is at least 4.
        int batch = Math.min(FoodAnvilLogic.MAX_BATCH_SIZE, Math.min(left.m_41613_(), right.m_41613_()));
        batch = Math.min(batch, Math.max(1, left.m_41741_()));
        if (batch <= 0) {
            return null;
        }

        ItemStack output = left.m_41777_();
        output.m_41764_(batch);

        int before = FrugalityData.remainingUses(output);
        int after = mergedRemainingUses(left, right, output);
        // A repair that adds nothing, such as when the left stack is already at its cap, produces
        // no result.
        if (after <= before) {
            return null;
        }

        setRemainingUses(output, after);

        int burdenPoints = calculateBurdenPoints(output);
        float burdenMultiplier = burdenMultiplier(burdenPoints);
        // This is float division, so batch 1 gives 1.0, batch 4 gives 1.2 and batch 16 gives 2.0.
        float batchMultiplier = 1.0F + ((batch - 1) / 15.0F);

        final float STRUCTURAL_COST_FACTOR = 1.0F;
        final float REPAIR_SATURATION_COST_FACTOR = 0.50F;

        float rawHunger = batchMultiplier * burdenMultiplier * STRUCTURAL_COST_FACTOR;
        float rawSaturation = batchMultiplier * burdenMultiplier * STRUCTURAL_COST_FACTOR * REPAIR_SATURATION_COST_FACTOR;

        // Worked: batch 4 with 3 burden points gives 1.2 × 1.25 = 1.5, so hunger is 2 after ceil.
        // Saturation is 0.75, which rounds to 0.8. Hunger stays within 1..20 and saturation within
        // 0.5..20.
        int hungerCost = Mth.m_14045_((int) Math.ceil(rawHunger), 1, 20);
        float saturationCost = Math.min(20.0F, roundToTenth(Math.max(0.5F, rawSaturation)));

        // Both zero arguments sit in the changedEnchantments and upgradedEnchantments positions,
        // because a pure repair changes no enchantment.
        return new FoodAnvilLogic.MergeResult(
                output,
                batch,
                hungerCost,
                saturationCost,
                0,
                0,
                burdenPoints,
                burdenMultiplier
        );
    }

    /**
     * The sum of both stacks' contributions is limited to 0..maxUses(output); the upper clamp
     * means surplus uses are lost.
     */
    private static int mergedRemainingUses(ItemStack left, ItemStack right, ItemStack output) {
        int wanted = repairContribution(left) + repairContribution(right);
        return Mth.m_14045_(wanted, 0, FrugalityData.maxUses(output));
    }

    private static int repairContribution(ItemStack stack) {
        if (FrugalityData.isActive(stack)) {
            return FrugalityData.remainingUses(stack);
        }

        // A stack without active frugality counts as a single use.
        return 1;
    }

    /**
     * Stores uses as a used count, max - remaining; max 8 with 5 remaining writes 3. A max below 1
     * is treated as 1.
     */
    private static void setRemainingUses(ItemStack stack, int remaining) {
        int max = Math.max(1, FrugalityData.maxUses(stack));
        int clamped = Mth.m_14045_(remaining, 0, max);

        // A stack restored to full uses has its frugality data cleared instead of storing a zero
        // used count.
        if (clamped >= max) {
            FrugalityData.clear(stack);
            return;
        }

        stack.m_41784_().m_128405_(FrugalityData.USED_TAG, max - clamped);
    }

    private static FoodAnvilLogic.MergeResult copyResultWithOutput(
            FoodAnvilLogic.MergeResult original,
            ItemStack output
    ) {
        return new FoodAnvilLogic.MergeResult(
                output,
                original.operationCount(),
                original.hungerCost(),
                original.saturationCost(),
                original.changedEnchantments(),
                original.upgradedEnchantments(),
                original.burdenPoints(),
                original.burdenMultiplier()
        );
    }

    /**
     * Treasure enchantments count 2 points and the others count 1; ids missing from
     * FoodEnchantmentCatalog add nothing.
     */
    private static int calculateBurdenPoints(ItemStack output) {
        int points = 0;
        for (ResourceLocation id : FoodEnchantmentStorage.getAll(output).keySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition == null) {
                continue;
            }
            points += definition.isTreasure() ? 2 : 1;
        }
        return points;
    }

    /**
     * Up to 2 points costs nothing extra; above 7, each point adds 0.5, so 9 points give 4.0.
     */
    private static float burdenMultiplier(int burdenPoints) {
        if (burdenPoints <= 2) {
            return 1.0F;
        }
        return switch (burdenPoints) {
            case 3 -> 1.25F;
            case 4 -> 1.50F;
            case 5 -> 2.00F;
            case 6 -> 2.50F;
            case 7 -> 3.00F;
            default -> 3.00F + ((burdenPoints - 7) * 0.50F);
        };
    }

    /**
     * Rounds to the nearest tenth, for example 0.75 becomes 0.8.
     */
    private static float roundToTenth(float value) {
        return Math.round(value * 10.0F) / 10.0F;
    }
}

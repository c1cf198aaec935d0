/*
 * Computes what the food anvil produces from a left stack and a right stack, which must be the
 * same item or a bread or honey bread book. It copies the left stack, merges the right stack's
 * food enchantments into the copy and prices the merge in hunger and saturation. One special case
 * turns a complete enchanted rotten apple plus a bread book into a gluttony bread book. Cost grows
 * with batch size, with changed and upgraded enchantments, and with a burden multiplier based on
 * the enchantments the result carries. MergeResult.EMPTY marks a pair that cannot merge, which
 * hasInvalidCombination relies on.
 */
package com.Garrenor.FoodEnchantingTable.anvil;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityResolver;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.SharpFoodHelper;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.EnchantedRottenAppleItem;
import com.Garrenor.FoodEnchantingTable.item.HoneyBreadBookItem;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class FoodAnvilLogic {
    /**
     * Largest number of items one merge handles; batchScale reaches 2.0 at this size.
     */
    public static final int MAX_BATCH_SIZE = 16;
    private static final int MAX_PLAYER_RESOURCE = 20;

    private FoodAnvilLogic() {
    }

    /**
     * Works on a copy of left, and that copy's count is set to operationCount.
     */
    public static MergeResult calculate(ItemStack left, ItemStack right) {
        if (left.m_41619_() || right.m_41619_()) {
            return MergeResult.EMPTY;
        }

        if (left.m_41720_() instanceof EnchantedRottenAppleItem
                && right.m_150930_(ModItems.BREAD_BOOK.get())
                && EnchantedRottenAppleItem.isComplete(left)) {
            // Fixed result: one book, no hunger or saturation cost, one change, and burden 8 with
            // multiplier 3.5, which matches burdenMultiplier(8).
            return new MergeResult(new ItemStack(ModItems.GLUTTONY_BREAD_BOOK.get()), 1, 0, 0.0F, 1, 0, 8, 3.5F);
        }

        boolean sameBaseItem = sameBaseItem(left, right);
        boolean rightIsFoodBook = isFoodBook(right);
        if (!sameBaseItem && !rightIsFoodBook) {
            return MergeResult.EMPTY;
        }

        // An enchanted rotten apple only takes food books that carry at least one curse.
        if (left.m_41720_() instanceof EnchantedRottenAppleItem && rightIsFoodBook
                && FoodEnchantmentStorage.getAll(right).keySet().stream()
                .noneMatch(id -> FoodEnchantmentCatalog.get(id).map(FoodEnchantmentDefinition::isCurse).orElse(false))) {
            return MergeResult.EMPTY;
        }

        // Example: left m_41613_ 10 and right 20 give min(16, 10) = 10, which is then capped by
        // left's m_41741_, taken as at least 1.
        int operationCount = Math.min(MAX_BATCH_SIZE, Math.min(left.m_41613_(), right.m_41613_()));
        operationCount = Math.min(operationCount, Math.max(1, left.m_41741_()));
        if (operationCount <= 0) {
            return MergeResult.EMPTY;
        }

        ItemStack result = left.m_41777_();
        result.m_41764_(operationCount);

        int changedEnchantments = 0;
        int upgradedEnchantments = 0;

        // Stripping curses from an item that rejects them counts as a change, so such an item
        // still yields a result when the right stack adds nothing.
        if (FoodEnchantmentStorage.rejectsCurseEnchantments(result) && FoodEnchantmentStorage.hasCurse(result)) {
            FoodEnchantmentStorage.removeAllCurses(result);
            changedEnchantments++;
        }

        FoodCategory targetCategory = FoodAffinityResolver.resolve(result);
        for (Map.Entry<ResourceLocation, Integer> entry : FoodEnchantmentStorage.getAll(right).entrySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(entry.getKey()).orElse(null);
            if (definition == null) {
                continue;
            }
            // Enchanted rotten apples only accept curse enchantments.
            if (result.m_41720_() instanceof EnchantedRottenAppleItem && !definition.isCurse()) {
                continue;
            }
            if (definition.isCurse() && FoodEnchantmentStorage.rejectsCurseEnchantments(result)) {
                continue;
            }
            if (conflictsWithTarget(result, definition)) {
                continue;
            }

            // The source level is clamped into 1..maxForTarget and the current level is capped at
            // it, so stored levels outside that range cannot lift the merge past the definition's
            // maximum.
            int maxForTarget = maxLevelForTarget(definition, targetCategory);
            int sourceLevel = Mth.m_14045_(entry.getValue(), 1, maxForTarget);
            int currentLevel = Math.min(maxForTarget, FoodEnchantmentStorage.getEffectiveLevel(result, definition.id()));
            int mergedLevel;
            boolean upgraded = false;
            // Equal nonzero levels combine one level higher, up to maxLevel: 2 + 2 with max 3
            // gives 3, an upgrade. Otherwise the higher level wins: 1 + 3 gives 3, no upgrade.
            // With 3 + 3 and max 3 nothing rises, so the entry is skipped.
            if (currentLevel > 0 && currentLevel == sourceLevel) {
                mergedLevel = Math.min(definition.maxLevel(), currentLevel + 1);
                upgraded = mergedLevel > currentLevel;
            } else {
                mergedLevel = Math.max(currentLevel, sourceLevel);
            }
            if (mergedLevel <= currentLevel) {
                continue;
            }

            int innateLevel = FoodEnchantmentStorage.getInnateLevel(result, definition.id());
            if (innateLevel >= mergedLevel) {
                // The food's innate level already covers the merged level, so no
                // separate stored level is written.
                FoodEnchantmentStorage.setLevel(result, definition.id(), 0);
            } else {
                FoodEnchantmentStorage.setLevel(result, definition.id(), mergedLevel);
            }
            changedEnchantments++;
            if (upgraded) {
                upgradedEnchantments++;
            }
        }

        if (FoodEnchantmentStorage.rejectsCurseEnchantments(result)) {
            FoodEnchantmentStorage.removeAllCurses(result);
        }

        // When nothing was added, raised or cleared, the inputs do not combine.
        if (changedEnchantments <= 0) {
            return MergeResult.EMPTY;
        }

        // A baguette conversion yields a single item, so batchScale below falls back to 1.0.
        if (SharpFoodHelper.shouldBecomeBaguette(result)) {
            result = SharpFoodHelper.toBaguette(result);
            operationCount = 1;
        }

        // The cost grows linearly with the batch size, doubling at a full batch of 16.
        float batchScale = 1.0F + ((operationCount - 1) / 15.0F);
        // Each upgrade counts twice, once in changedEnchantments and again here.
        int operationComplexity = Math.max(1, changedEnchantments + upgradedEnchantments);
        int burdenPoints = calculateBurdenPoints(result);
        float burdenMultiplier = burdenMultiplier(burdenPoints);
        // Example: 16 items, 2 changes including 1 upgrade and burden 4 give complexity 3,
        // batchScale 2.0 and multiplier 1.5, so rawHunger is 9 and rawSaturation 4.5.
        float rawHunger = operationComplexity * batchScale * burdenMultiplier;
        float rawSaturation = 0.5F * operationComplexity * batchScale * burdenMultiplier;
        // Hunger is rounded up and kept within 1..20. Saturation is at least 0.5, rounded to a
        // tenth and at most 20, so a single plain merge costs 1 hunger and 0.5 saturation.
        int hungerCost = Mth.m_14045_((int) Math.ceil(rawHunger), 1, MAX_PLAYER_RESOURCE);
        float saturationCost = Math.min(MAX_PLAYER_RESOURCE, roundToTenth(Math.max(0.5F, rawSaturation)));

        return new MergeResult(result, operationCount, hungerCost, saturationCost, changedEnchantments, upgradedEnchantments, burdenPoints, burdenMultiplier);
    }

    /**
     * Each catalogued enchantment counts 1 point and a treasure enchantment counts 2; ids missing
     * from the catalog add nothing.
     */
    private static int calculateBurdenPoints(ItemStack result) {
        int burden = 0;
        for (ResourceLocation id : FoodEnchantmentStorage.getAll(result).keySet()) {
            FoodEnchantmentDefinition definition = FoodEnchantmentCatalog.get(id).orElse(null);
            if (definition == null) {
                continue;
            }
            burden += definition.isTreasure() ? 2 : 1;
        }
        return burden;
    }

    /**
     * Up to 2 points adds no extra cost; past 7 each point adds 0.5, so 9 points give 3.0 + 2 *
     * 0.5 = 4.0.
     */
    private static float burdenMultiplier(int burdenPoints) {
        if (burdenPoints <= 2) return 1.0F;
        return switch (burdenPoints) {
            case 3 -> 1.25F;
            case 4 -> 1.50F;
            case 5 -> 2.00F;
            case 6 -> 2.50F;
            case 7 -> 3.00F;
            default -> 3.00F + (burdenPoints - 7) * 0.50F;
        };
    }

    private static int maxLevelForTarget(FoodEnchantmentDefinition definition, FoodCategory category) {
        return Math.max(1, definition.maxLevel());
    }

    /**
     * Checks the conflict both ways against each effective enchantment of the target, skipping the
     * incoming id so that raising an existing enchantment is never a conflict; unknown ids are
     * ignored.
     */
    private static boolean conflictsWithTarget(ItemStack target, FoodEnchantmentDefinition incoming) {
        for (ResourceLocation id : FoodEnchantmentStorage.getAllEffective(target).keySet()) {
            if (id.equals(incoming.id())) {
                continue;
            }
            FoodEnchantmentDefinition existing = FoodEnchantmentCatalog.get(id).orElse(null);
            if (existing == null) {
                continue;
            }
            if (incoming.conflictsWith(existing) || existing.conflictsWith(incoming)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFoodBook(ItemStack stack) {
        return !stack.m_41619_()
                && (stack.m_41720_() instanceof BreadBookItem || stack.m_41720_() instanceof HoneyBreadBookItem);
    }

    /**
     * Runs the full calculate, so it costs as much as a real merge.
     */
    public static boolean hasInvalidCombination(ItemStack left, ItemStack right) {
        return !left.m_41619_() && !right.m_41619_() && calculate(left, right).isEmpty();
    }

    /**
     * Cheaper than hasInvalidCombination: it flags only pairs whose right stack is neither a food
     * book nor the same item as the left.
     */
    public static boolean isMismatchedFoodPair(ItemStack left, ItemStack right) {
        return !left.m_41619_() && !right.m_41619_() && !isFoodBook(right) && !sameBaseItem(left, right);
    }

    public static boolean sameBaseItem(ItemStack first, ItemStack second) {
        return !first.m_41619_() && !second.m_41619_() && first.m_41720_() == second.m_41720_();
    }

    private static float roundToTenth(float value) {
        return Math.round(value * 10.0F) / 10.0F;
    }

    public record MergeResult(
            ItemStack output,
            int operationCount,
            int hungerCost,
            float saturationCost,
            int changedEnchantments,
            int upgradedEnchantments,
            int burdenPoints,
            float burdenMultiplier
    ) {
        public static final MergeResult EMPTY = new MergeResult(ItemStack.f_41583_, 0, 0, 0.0F, 0, 0, 0, 1.0F);

        public boolean isEmpty() {
            return output.m_41619_() || operationCount <= 0;
        }
    }
}

/*
 * Replaces matching item stacks in generated loot with the mod's modular enchanted golden apple
 * and gives each one a random set of food enchantments. doApply keeps the count, extra data and
 * custom name of each stack it replaces. applyRandomFoodEnchantments then draws non-conflicting
 * definitions from FoodEnchantmentCatalog and writes them through FoodEnchantmentStorage.
 */
package com.Garrenor.FoodEnchantingTable.loot;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class ModularGoldenAppleLootModifier extends LootModifier {

    public static final Codec<ModularGoldenAppleLootModifier> CODEC = RecordCodecBuilder.create(
            instance -> codecStart(instance).apply(instance, ModularGoldenAppleLootModifier::new)
    );

    public ModularGoldenAppleLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> loot,
            LootContext context
    ) {
        // Replacing by index with set() keeps the list size fixed, so later entries never shift
        // during the walk.
        for (int i = 0; i < loot.size(); i++) {
            ItemStack original = loot.get(i);
            if (!original.m_150930_(Items.f_42437_)) {
                continue;
            }

            ItemStack replacement = new ItemStack(
                    GlitteringContent.modularEnchantedGoldenAppleItem(),
                    original.m_41613_()
            );

            // Data is carried over before enchanting, so the enchantments are written on top of
            // what the original stack held.
            if (original.m_41782_()) {
                replacement.m_41751_(original.m_41783_().m_6426_());
            }
            if (original.m_41788_()) {
                replacement.m_41714_(original.m_41786_());
            }

            applyRandomFoodEnchantments(
                    replacement,
                    context.m_230907_()
            );

            loot.set(i, replacement);
        }

        return loot;
    }

    private static void applyRandomFoodEnchantments(
            ItemStack stack,
            RandomSource random
    ) {
        List<FoodEnchantmentDefinition> choices = new ArrayList<>(FoodEnchantmentCatalog.all());
        List<FoodEnchantmentDefinition> selectedEnchantments = new ArrayList<>();

        // Target is 1 plus a draw below 3, so 1 to 3, capped by the catalog size; with a one-entry
        // catalog it is always 1.
        int count = Math.min(
                choices.size(),
                1
                        + random.m_188503_(3)
        );

        while (!choices.isEmpty() && selectedEnchantments.size() < count) {
            // Each pick leaves the pool whether used or not, so nothing is tried twice and the
            // loop ends when choices run out. Conflicting picks are dropped, so fewer than count
            // may apply: two mutually conflicting entries with a target of 2 yield one.
            FoodEnchantmentDefinition selected = choices.remove(random.m_188503_(choices.size()));
            // Checked both ways, so a conflict declared by only one side still blocks the pair.
            boolean conflicts = selectedEnchantments.stream().anyMatch(
                    existing -> selected.conflictsWith(existing)
                            || existing.conflictsWith(selected)
            );
            if (conflicts) {
                continue;
            }

            // Level is 1 plus a draw below maxLevel, so maxLevel 3 gives 1, 2 or 3.
            FoodEnchantmentStorage.apply(
                    stack,
                    selected,
                    1
                            + random.m_188503_(selected.maxLevel())
            );
            selectedEnchantments.add(selected);
        }
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}

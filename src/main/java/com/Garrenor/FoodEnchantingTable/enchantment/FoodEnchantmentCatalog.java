/*
 * Keeps a single registry of food enchantment definitions keyed by id, filled at class load from
 * eight definition enums and open to later register calls. Lookups by id, the full set and the
 * per-pool lists all read the same insertion-ordered map, so pool lists follow registration order.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class FoodEnchantmentCatalog {
    private static final Map<ResourceLocation, FoodEnchantmentDefinition> DEFINITIONS = new LinkedHashMap<>();

    static {
        // A clash between these built-in ids throws inside the static block, so the class fails to
        // initialize.
        for (BasicFoodEnchantment enchantment : BasicFoodEnchantment.values()) register(enchantment);
        for (FruitFoodEnchantment enchantment : FruitFoodEnchantment.values()) register(enchantment);
        for (MeatFoodEnchantment enchantment : MeatFoodEnchantment.values()) register(enchantment);
        for (SeafoodFoodEnchantment enchantment : SeafoodFoodEnchantment.values()) register(enchantment);
        for (VegetableFoodEnchantment enchantment : VegetableFoodEnchantment.values()) register(enchantment);
        for (DessertFoodEnchantment enchantment : DessertFoodEnchantment.values()) register(enchantment);
        for (GlitteringFoodEnchantment enchantment : GlitteringFoodEnchantment.values()) register(enchantment);
        for (CorruptedFoodEnchantment enchantment : CorruptedFoodEnchantment.values()) register(enchantment);
    }

    private FoodEnchantmentCatalog() {
    }

    public static synchronized void register(FoodEnchantmentDefinition definition) {
        FoodEnchantmentDefinition previous = DEFINITIONS.putIfAbsent(definition.id(), definition);
        // Registering the same instance twice does nothing. A different definition with a taken id
        // throws, and the first one stays.
        if (previous != null && previous != definition) {
            throw new IllegalArgumentException("Duplicate food enchantment id: " + definition.id());
        }
    }

    public static Optional<FoodEnchantmentDefinition> get(ResourceLocation id) {
        return Optional.ofNullable(DEFINITIONS.get(id));
    }

    public static Collection<FoodEnchantmentDefinition> all() {
        // A read-only view, so it also shows definitions registered after the call.
        return Collections.unmodifiableCollection(DEFINITIONS.values());
    }

    public static List<FoodEnchantmentDefinition> forPool(ResourceLocation poolId) {
        List<FoodEnchantmentDefinition> result = new ArrayList<>();
        for (FoodEnchantmentDefinition definition : DEFINITIONS.values()) {
            // A definition that lists several pools appears in the result for each of them.
            if (definition.poolIds().contains(poolId)) {
                result.add(definition);
            }
        }
        return Collections.unmodifiableList(result);
    }
}

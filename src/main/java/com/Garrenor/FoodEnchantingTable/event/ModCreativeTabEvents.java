/*
 * Empty class with a private constructor, so it has no members and cannot be instantiated.
 */
package com.Garrenor.FoodEnchantingTable.event;

@Deprecated(forRemoval = false)
public final class ModCreativeTabEvents {
    private ModCreativeTabEvents() {
    }
}

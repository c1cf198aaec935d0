/*
 * Registers the codecs for the mod's two global loot modifiers with Forge's loot modifier
 * serializer registry. This lets loot modifier data files refer to the codecs by id. The register
 * is private and is only attached through register, which must be called with the mod event bus.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.loot.ModularGoldenAppleLootModifier;
import com.Garrenor.FoodEnchantingTable.loot.RottenAppleLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> CODECS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "foodenchantingtable");

    /**
     * The name forms the id foodenchantingtable:rotten_apple that a loot modifier JSON uses as its
     * type. The supplier just hands back the codec the modifier class already holds.
     */
    public static final RegistryObject<Codec<RottenAppleLootModifier>> ROTTEN_APPLE =
            CODECS.register("rotten_apple", () -> RottenAppleLootModifier.CODEC);
    public static final RegistryObject<Codec<ModularGoldenAppleLootModifier>> MODULAR_GOLDEN_APPLE =
            CODECS.register("modular_golden_apple", () -> ModularGoldenAppleLootModifier.CODEC);

    private ModLootModifiers() {
    }

    public static void register(IEventBus bus) {
        CODECS.register(bus);
    }
}

/*
 * Mod entry point, constructed by the loader with its loading context. It registers the mod's
 * blocks, items, effects, menus, creative tabs and loot modifiers on the mod event bus. It then
 * sets up networking and attaches the Gluttony gameplay handlers to the global Forge bus, logging
 * each step.
 */
package com.Garrenor.FoodEnchantingTable;

import com.Garrenor.FoodEnchantingTable.item.GluttonyEvents;
import com.Garrenor.FoodEnchantingTable.network.ModNetwork;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModCreativeTabs;
import com.Garrenor.FoodEnchantingTable.registry.ModEffects;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModLootModifiers;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(FoodEnchantingTable.MOD_ID)
public final class FoodEnchantingTable {
    public static final String MOD_ID = "foodenchantingtable";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FoodEnchantingTable(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // These registrars attach to the mod-specific bus, while GluttonyEvents below goes on
        // MinecraftForge.EVENT_BUS, the bus for in-game events.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEffects.register(modEventBus);
        ModMenus.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModLootModifiers.register(modEventBus);

        ModNetwork.register();
        GluttonyEvents.register(MinecraftForge.EVENT_BUS);
        LOGGER.info("Gluttony Blade gameplay events registered on the Forge event bus.");

        LOGGER.info("Food Enchanting Table is loading.");
    }
}

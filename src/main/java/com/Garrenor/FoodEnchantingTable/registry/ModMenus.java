/*
 * Registers the menu types for the food enchanting and food anvil menus on a deferred register
 * under the foodenchantingtable namespace. Calling register attaches that register to the mod
 * event bus.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.menu.FoodAnvilMenu;
import com.Garrenor.FoodEnchantingTable.menu.FoodEnchantingMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "foodenchantingtable");

    /**
     * The id is foodenchantingtable:food_enchanting, not the field name. Each MenuType builds its
     * menu through the class's constructor reference, so that constructor has to match the menu
     * supplier signature MenuType expects.
     */
    public static final RegistryObject<MenuType<FoodEnchantingMenu>> FOOD_ENCHANTING_MENU =
            MENUS.register("food_enchanting", () -> new MenuType<>(FoodEnchantingMenu::new, FeatureFlags.f_244377_));
    public static final RegistryObject<MenuType<FoodAnvilMenu>> FOOD_ANVIL_MENU =
            MENUS.register("food_anvil", () -> new MenuType<>(FoodAnvilMenu::new, FeatureFlags.f_244377_));

    private ModMenus() {
    }

    /**
     * As in the other registries, handles stay empty until this is called with the mod event bus.
     */
    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}

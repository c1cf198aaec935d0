/*
 * During client setup, binds the two mod menu types to their screen classes and gives both
 * bread-book items an "enchanted" model property. The golden chiseled bookshelf block entity
 * renderer is registered separately, in its own renderer event on the mod bus. The setup work is
 * passed to enqueueWork so that it runs on the main thread after parallel setup, not on a setup
 * worker thread.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.FOOD_ENCHANTING_MENU.get(), (menu, inventory, title) ->
                new FoodEnchantingScreen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.FOOD_ANVIL_MENU.get(), (menu, inventory, title) ->
                new FoodAnvilScreen(menu, inventory, title));
            // One foodenchantingtable:enchanted id is shared by both book registrations, so the
            // same model override key works for either item.
            ResourceLocation enchantedPredicate = new ResourceLocation("foodenchantingtable", "enchanted");
            // The property is 1.0 when FoodEnchantmentStorage.hasAny finds anything on the stack
            // and 0.0 otherwise; level, entity and seed are ignored.
            ItemProperties.register(ModItems.BREAD_BOOK.get(), enchantedPredicate,
                (stack, level, entity, seed) -> FoodEnchantmentStorage.hasAny(stack) ? 1.0F : 0.0F);
            ItemProperties.register(ModItems.HONEY_BREAD_BOOK.get(), enchantedPredicate,
                (stack, level, entity, seed) -> FoodEnchantmentStorage.hasAny(stack) ? 1.0F : 0.0F);
        });
    }

    @SubscribeEvent
    public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(GlitteringContent.goldenChiseledBookshelfBlockEntityType(), GoldenChiseledBookshelfRenderer::new);
    }
}

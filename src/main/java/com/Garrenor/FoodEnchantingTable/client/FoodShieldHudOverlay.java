/*
 * Draws a tinted row of hunger-style icons over the food bar to show the client's food shield
 * amount, hooked to Forge's post-render event for GUI overlays. It acts only after the vanilla
 * food-level overlay, reads the shield amount and armored flag from ClientFoodShieldData, and
 * draws one icon per two shield points, at most ten. Blend and shader color are global render
 * state, so the method restores them after drawing.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FoodShieldHudOverlay {
    private static final ResourceLocation GUI_ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    private FoodShieldHudOverlay() {
    }

    @SubscribeEvent
    public static void onFoodOverlay(RenderGuiOverlayEvent.Post event) {
        // The event fires once per overlay, so every other overlay is ignored and nothing is drawn
        // twice.
        if (event.getOverlay() != VanillaGuiOverlay.FOOD_LEVEL.type()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null) {
            return;
        }

        float shield = ClientFoodShieldData.get();
        // A shield of zero or less returns before blend is enabled, so render state is left
        // unchanged.
        if (shield <= 0.0F) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        // Icons are placed leftward from this right edge; for example, a width of 400 gives 291.
        int foodRowRight = width / 2 + 91;
        int y = height - 39;

        // Small 10-point row, drawn over the regular hunger icons.
        RenderSystem.enableBlend();
        boolean armored = ClientFoodShieldData.isArmored();
        for (int index = 0; index < 10; index++) {
            // Each icon covers two points. For shield 5.0: index 0 has 5 and index 1 has 3, so
            // both are full icons; index 2 has 1, a half icon; index 3 has -1 and stops the loop.
            float pointsForIcon = shield - (index * 2.0F);
            if (pointsForIcon <= 0.0F) {
                break;
            }

            // icons.png row: 34 = full, 25 = half hunger icon.
            int u = pointsForIcon >= 2.0F ? 34 : 25;
            // With a right edge of 291, index 0 lands at 282 and index 1 at 274, an 8-pixel step.
            int x = foodRowRight - index * 8 - 9;

            // Cheap pseudo-glow: faint offset copies first, then the icon itself in a second tinted pass.
            RenderSystem.setShaderColor(
                    armored ? 1.0F : 0.3F,
                    armored ? 0.72F : 0.9F,
                    armored ? 0.08F : 1.0F,
                    0.12F
            );
            // The faint copies go first so the stronger 0.58-alpha pass lands on top; the armored
            // flag switches both passes from a cool to a warm tint.
            graphics.m_280218_(GUI_ICONS, x - 1, y, u, 9, 9, 9);
            graphics.m_280218_(GUI_ICONS, x + 1, y, u, 9, 9, 9);

            RenderSystem.setShaderColor(
                    armored ? 1.0F : 0.35F,
                    armored ? 0.78F : 0.9F,
                    armored ? 0.12F : 1.0F,
                    0.58F
            );
            graphics.m_280218_(GUI_ICONS, x, y, u, 9, 9, 9);
        }

        // Resets to opaque white, since a leftover color or blend would tint whatever renders
        // next.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}

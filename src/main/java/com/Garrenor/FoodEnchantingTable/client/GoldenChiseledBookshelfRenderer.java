/*
 * Renders the items held by a GoldenChiseledBookshelfBlockEntity on the block's front face, in a
 * grid three columns wide, and draws an outline box around the block when
 * shouldHighlight(partialTick) is true. The pose setup depends on the block's FACING, so the items
 * follow its orientation. Item light is read from the block next to the shelf in the FACING
 * direction, with a floor on brightness.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.block.GoldenChiseledBookshelfBlock;
import com.Garrenor.FoodEnchantingTable.block.entity.GoldenChiseledBookshelfBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public final class GoldenChiseledBookshelfRenderer implements BlockEntityRenderer<GoldenChiseledBookshelfBlockEntity> {
    /**
     * The context is not stored; the renderer keeps no state of its own.
     */
    public GoldenChiseledBookshelfRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(GoldenChiseledBookshelfBlockEntity shelf, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        // This outer pose is paired with the m_85849_ after the loop. Both the item placement and
        // the slot offsets below depend on it.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-shelf.m_58900_().m_61143_(GoldenChiseledBookshelfBlock.FACING).m_122435_()));

        // Items on the front face use the light in front of the shelf, with a minimum brightness.
        int displayLight = packedLight;
        // Without a level, the packedLight passed in is used as is. Otherwise both unpacked light
        // components are raised to at least 10 and repacked, so items never render darker than
        // that.
        if (shelf.m_58904_() != null) {
            int frontLight = LevelRenderer.m_109541_(
                    shelf.m_58904_(),
                    shelf.m_58899_().m_121945_(shelf.m_58900_().m_61143_(GoldenChiseledBookshelfBlock.FACING))
            );
            displayLight = LightTexture.m_109885_(
                    Math.max(10, LightTexture.m_109883_(frontLight)),
                    Math.max(10, LightTexture.m_109894_(frontLight))
            );
        }

        for (int slot = 0; slot < GoldenChiseledBookshelfBlockEntity.SLOT_COUNT; slot++) {
            ItemStack stack = shelf.m_8020_(slot);
            // Stacks for which m_41619_ is true are skipped, leaving that grid cell blank while
            // the other cells keep their places.
            if (stack.m_41619_()) {
                continue;
            }

            // Row 0 sits at +0.235 and every later row shares -0.235. Columns sit at -0.285, 0 and
            // +0.285. For example, slot 4 is row 1 and column 1, giving (0, -0.235, 0.506).
            int row = slot / 3;
            int column = slot % 3;
            // Each slot gets its own pose scope, closed before the next slot, so one slot's
            // offsets and 0.28 scale never add up with the next slot's.
            poseStack.m_85836_();
            poseStack.m_85837_((column - 1) * 0.285D, row == 0 ? 0.235D : -0.235D, 0.506D);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            poseStack.m_85841_(0.28F, 0.28F, 0.28F);
            Minecraft.m_91087_().m_91291_().m_269128_(
                    stack,
                    ItemDisplayContext.FIXED,
                    displayLight,
                    packedOverlay,
                    poseStack,
                    buffers,
                    shelf.m_58904_(),
                    slot
            );
            poseStack.m_85849_();
        }

        poseStack.m_85849_();

        // The box is emitted after the outer pose is closed, so it uses the incoming coordinates
        // rather than the facing-based ones. It spans 0 to 1 widened by 0.004 on every side and is
        // drawn in a warm gold color with full alpha.
        if (shelf.shouldHighlight(partialTick)) {
            VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
            LevelRenderer.m_109646_(
                    poseStack,
                    lines,
                    new AABB(-0.004D, -0.004D, -0.004D, 1.004D, 1.004D, 1.004D),
                    1.0F,
                    0.78F,
                    0.08F,
                    1.0F
            );
        }
    }
}

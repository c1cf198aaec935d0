// Stand-in for Minecraft 1.20.1 LevelRenderer: only what the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static int m_109541_(Level level, BlockPos pos) { // getLightColor
        int sky = level.m_45517_(LightLayer.SKY, pos);
        int block = level.m_45517_(LightLayer.BLOCK, pos);
        return LightTexture.m_109885_(block, sky);
    }

    /**
     * Draws nothing here; Minecraft adds the box's edge lines to the consumer.
     */
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float r, float g, float b, float a) { // renderLineBox
    }
}

// Stand-in for Minecraft 1.20.1 ItemRenderer: only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final List<ItemStack> renderedStacks = new ArrayList<>();

    /** Drawing does nothing; the stacks asked to be drawn are kept. */
    public List<ItemStack> renderedStacks() {
        return this.renderedStacks;
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) { // renderStatic
        this.renderedStacks.add(stack);
    }
}

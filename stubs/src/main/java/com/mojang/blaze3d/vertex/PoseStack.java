// Stand-in for Mojang's libraries (Minecraft 1.20.1) PoseStack: only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps one position matrix per level; Minecraft's PoseStack entries also carry a normal matrix.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Matrix4f());
    }

    public void m_85836_() { // pushPose
        this.poses.push(new Matrix4f(this.poses.peek()));
    }

    public void m_85849_() { // popPose
        this.poses.pop();
    }

    public void m_85837_(double x, double y, double z) { // translate
        this.m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) { // translate
        this.poses.peek().translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) { // scale
        this.poses.peek().scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) { // mulPose
        this.poses.peek().rotate(rotation);
    }
}

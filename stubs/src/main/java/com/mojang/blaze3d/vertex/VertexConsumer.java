// Stand-in for Mojang's libraries (Minecraft 1.20.1) VertexConsumer: only what the mod calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}

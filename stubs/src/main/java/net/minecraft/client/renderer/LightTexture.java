// Stand-in for Minecraft 1.20.1 LightTexture: only what the mod calls.
package net.minecraft.client.renderer;

public class LightTexture {
    public static int m_109885_(int blockLight, int skyLight) { // pack
        return blockLight << 4 | skyLight << 20;
    }

    public static int m_109883_(int packedLight) { // block
        return packedLight >> 4 & 0xFFFF;
    }

    public static int m_109894_(int packedLight) { // sky
        return packedLight >> 20 & 0xFFFF;
    }
}

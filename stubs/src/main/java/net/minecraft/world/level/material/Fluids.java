// Stand-in for Minecraft 1.20.1 Fluids: only what the mod calls.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.tags.FluidTags;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final Fluid WATER = new Fluid();
    public static final Fluid LAVA = new Fluid();

    static {
        // These tags are bound at class load in this stub; Minecraft fills them from tag data.
        FluidTags.f_13131_.bind(List.of(WATER));
        FluidTags.f_13132_.bind(List.of(LAVA));
    }
}

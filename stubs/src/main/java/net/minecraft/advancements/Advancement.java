// Stand-in for Minecraft 1.20.1 Advancement: only what the mod calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, String[][] requirements) {
        this.id = id;
        this.requirements = requirements;
    }

    public String[][] getRequirements() {
        return this.requirements;
    }
}

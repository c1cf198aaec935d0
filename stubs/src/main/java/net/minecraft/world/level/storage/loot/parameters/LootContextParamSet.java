// Stand-in for Minecraft 1.20.1 LootContextParamSet: only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

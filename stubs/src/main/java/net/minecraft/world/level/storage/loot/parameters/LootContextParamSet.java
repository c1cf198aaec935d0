// Stand-in for Minecraft 1.20.1 LootContextParamSet: only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSet {
    private final String name;
    private final Set<LootContextParam<?>> allowed;

    public LootContextParamSet(String name, LootContextParam<?>... allowed) {
        this.name = name;
        // Unlike Minecraft's, no parameter is ever required, only allowed.
        this.allowed = Set.of(allowed);
    }

    public Set<LootContextParam<?>> getAllowed() {
        return this.allowed;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

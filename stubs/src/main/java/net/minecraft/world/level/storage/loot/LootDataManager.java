// Stand-in for Minecraft 1.20.1 LootDataManager: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) { // getLootTable
        return this.tables.computeIfAbsent(id, LootTable::new);
    }

    public void put(ResourceLocation id, LootTable table) {
        this.tables.put(id, table);
    }
}

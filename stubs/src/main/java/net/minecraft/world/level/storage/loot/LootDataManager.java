// Stand-in for Minecraft 1.20.1 LootDataManager: only what the mod calls; the tables are read from the data.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) { // getLootTable
        // Each table is read on first request and then kept; Minecraft loads all tables when data
        // reloads.
        return this.tables.computeIfAbsent(id, LootTable::read);
    }
}

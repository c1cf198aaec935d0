// Stand-in for Minecraft 1.20.1 MinecraftServer: only what the mod calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final LootDataManager lootData = new LootDataManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer() {
        // Only these three levels exist here, built in the constructor, while the real server
        // builds its levels from the world's dimension settings at startup.
        for (ResourceKey<Level> dimension : java.util.List.of(Level.f_46428_, Level.NETHER, Level.f_46430_)) {
            this.levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public void tickServer() {
        for (ServerLevel level : this.levels.values()) {
            level.tick();
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { // getLevel
        return this.levels.get(dimension);
    }

    public ServerLevel overworld() {
        return this.levels.get(Level.f_46428_);
    }

    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }

    public PlayerList m_6846_() { // getPlayerList
        return this.playerList;
    }

    public LootDataManager m_278653_() { // getLootData
        return this.lootData;
    }

    public ServerAdvancementManager m_129889_() { // getAdvancements
        return this.advancements;
    }
}

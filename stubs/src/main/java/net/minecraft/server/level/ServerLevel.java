// Stand-in for Minecraft 1.20.1 ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { // getServer
        return this.server;
    }

    @Override
    public RecipeManager m_7465_() { // getRecipeManager
        return this.server.getRecipeManager();
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        return (int) getAllEntities().stream().filter(entity -> entity instanceof ServerPlayer).count();
    }
}

// Stand-in for Minecraft 1.20.1 ServerLevel: only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        unloadChunks();
        tickTime();
        tickBlockEntities();
        for (Entity entity : new ArrayList<>(getAllEntities())) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    public MinecraftServer m_7654_() { // getServer
        return this.server;
    }

    @Override
    public RecipeManager m_7465_() { // getRecipeManager
        return this.server.getRecipeManager();
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        // Ignores every argument, sends nothing and counts every player in the level, while the
        // real method sends packets and counts only the players close enough to receive them.
        return (int) getAllEntities().stream().filter(entity -> entity instanceof ServerPlayer).count();
    }
}

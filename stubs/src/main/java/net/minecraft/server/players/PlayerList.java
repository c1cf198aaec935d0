// Stand-in for Minecraft 1.20.1 PlayerList: only what the mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.PacketDistributor;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Saved player data lives only in this in-memory map, so it is gone with this PlayerList;
     * Minecraft writes it to the world's player data files.
     */
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = this.savedPlayers.get(player.m_20148_());
        if (saved != null) {
            player.load(saved);
        }
        this.players.add(player);
        PacketDistributor.localServerPlayer = () -> player;
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        this.savedPlayers.put(player.m_20148_(), player.saveWithoutId(new CompoundTag()));
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        this.players.remove(player);
    }

    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        this.players.remove(old);
        old.remove(Entity.RemovalReason.DISCARDED);
        ServerPlayer player = new ServerPlayer(this.server, this.server.overworld(), old.m_20148_());
        player.restoreFrom(old, keepEverything);
        player.m_9236_().m_7967_(player);
        this.players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    public List<ServerPlayer> getPlayers() {
        return this.players;
    }

    public ServerPlayer m_11259_(UUID id) { // getPlayer
        for (ServerPlayer player : this.players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }
}

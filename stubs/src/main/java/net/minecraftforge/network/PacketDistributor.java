// Stand-in for Forge 47 PacketDistributor: only what the mod calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(false);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(true);
    /**
     * Not in Forge: supplies the sender given to server-bound messages, null unless replaced.
     */
    public static Supplier<ServerPlayer> localServerPlayer = () -> null;

    private final boolean toServer;

    private PacketDistributor(boolean toServer) {
        this.toServer = toServer;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this.toServer, this.toServer ? null : (ServerPlayer) input.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this.toServer, null);
    }

    public record PacketTarget(boolean toServer, ServerPlayer player) {
    }
}

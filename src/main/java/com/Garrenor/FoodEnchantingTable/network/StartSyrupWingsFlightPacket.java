/*
 * Carries a request with no payload from a player to the server to begin flight. Encoding writes
 * nothing and decoding builds a new instance. Handling queues SyrupWingsEvents.tryStartFlight for
 * the sender on the main thread and marks the packet handled at once, before the queued work runs.
 */
package com.Garrenor.FoodEnchantingTable.network;

import com.Garrenor.FoodEnchantingTable.event.SyrupWingsEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record StartSyrupWingsFlightPacket() {
    public static void encode(StartSyrupWingsFlightPacket msg, FriendlyByteBuf buf) {
    }

    public static StartSyrupWingsFlightPacket decode(FriendlyByteBuf buf) {
        return new StartSyrupWingsFlightPacket();
    }

    public static void handle(StartSyrupWingsFlightPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is no one to start a flight for, so the work does
            // nothing.
            if (player != null) {
                SyrupWingsEvents.tryStartFlight(player);
            }
        });
        context.setPacketHandled(true);
    }
}

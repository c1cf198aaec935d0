/*
 * Carries two flags to the client, where handle copies them into ClientSyrupWingsData on the main
 * thread.
 */
package com.Garrenor.FoodEnchantingTable.network;

import com.Garrenor.FoodEnchantingTable.client.ClientSyrupWingsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyrupWingsSyncPacket(boolean active, boolean flightStarted) {
    public static void encode(SyrupWingsSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
        buf.writeBoolean(msg.flightStarted);
    }

    public static SyrupWingsSyncPacket decode(FriendlyByteBuf buf) {
        // Left-to-right argument evaluation reads active first and flightStarted second, the order
        // encode writes them. Changing the order on either side alone would silently swap the two
        // flags.
        return new SyrupWingsSyncPacket(buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(SyrupWingsSyncPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier confines the ClientSyrupWingsData call to Dist.CLIENT; on a server,
        // nothing runs.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientSyrupWingsData.setState(msg.active, msg.flightStarted)));
        context.setPacketHandled(true);
    }
}

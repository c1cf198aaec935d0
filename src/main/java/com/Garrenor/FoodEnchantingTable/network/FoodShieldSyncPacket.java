/*
 * Carries a float value and an armored flag to the client, where handle stores them in
 * ClientFoodShieldData.
 */
package com.Garrenor.FoodEnchantingTable.network;

import com.Garrenor.FoodEnchantingTable.client.ClientFoodShieldData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record FoodShieldSyncPacket(float value, boolean armored) {
    public static void encode(FoodShieldSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.value);
        buf.writeBoolean(msg.armored);
    }

    public static FoodShieldSyncPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the float is read before the boolean,
        // matching the order encode writes them.
        return new FoodShieldSyncPacket(buf.readFloat(), buf.readBoolean());
    }

    public static void handle(FoodShieldSyncPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is deferred to the main thread, and the nested supplier runs the client update
        // only on Dist.CLIENT.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientFoodShieldData.set(msg.value, msg.armored)));
        context.setPacketHandled(true);
    }
}

/*
 * Owns the mod's single SimpleChannel, registers its three message types once, and sends shield
 * and syrup-wings state to one player at a time. The two sync helpers send message classes that
 * register adds to the channel, and each helper targets only the given player through
 * PacketDistributor.PLAYER.
 */
package com.Garrenor.FoodEnchantingTable.network;

import com.Garrenor.FoodEnchantingTable.shield.FoodShieldData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Both predicates accept only this exact string, so a peer reporting any other value is
     * rejected on this channel.
     */
    private static final String PROTOCOL_VERSION = "3";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("foodenchantingtable", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private static boolean registered;

    private ModNetwork() {}

    public static void register() {
        // The flag makes every call after the first return without doing anything.
        if (registered) {
            return;
        }
        registered = true;
        // Ids follow registration order, giving 0, 1 and 2. Both sides must register in this same
        // order for each id to map to the same class.
        int id = 0;
        CHANNEL.registerMessage(id++, FoodShieldSyncPacket.class, FoodShieldSyncPacket::encode,
                FoodShieldSyncPacket::decode, FoodShieldSyncPacket::handle);
        CHANNEL.registerMessage(id++, SyrupWingsSyncPacket.class, SyrupWingsSyncPacket::encode,
                SyrupWingsSyncPacket::decode, SyrupWingsSyncPacket::handle);
        CHANNEL.registerMessage(id++, StartSyrupWingsFlightPacket.class, StartSyrupWingsFlightPacket::encode,
                StartSyrupWingsFlightPacket::decode, StartSyrupWingsFlightPacket::handle);
    }

    public static void syncFoodShield(ServerPlayer player, float value) {
        // The armored flag is read from FoodShieldData at send time, while the value comes from
        // the caller.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new FoodShieldSyncPacket(value, FoodShieldData.isArmored(player)));
    }

    public static void syncSyrupWings(ServerPlayer player, boolean active, boolean flightStarted) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyrupWingsSyncPacket(active, flightStarted));
    }
}

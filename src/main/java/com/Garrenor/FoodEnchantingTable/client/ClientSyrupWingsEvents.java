/*
 * At the end of each client tick, watches for a second jump press in mid-air while syrup wings are
 * active. On that press it sends StartSyrupWingsFlightPacket to the server, marks flight started
 * locally and calls m_36320_ on the player. The same call repeats on every tick where flight has
 * started and the four player checks pass. When the wings become inactive while flight had
 * started, m_36321_ is called, and the jump tracking is reset.
 */
package com.Garrenor.FoodEnchantingTable.client;

import com.Garrenor.FoodEnchantingTable.network.ModNetwork;
import com.Garrenor.FoodEnchantingTable.network.StartSyrupWingsFlightPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientSyrupWingsEvents {
    /**
     * A first press opens a window of 7 ticks that drops by one on each tick without a new press,
     * so the second press must come within that window.
     */
    private static final int DOUBLE_TAP_TICKS = 7;
    private static int jumpWindow;
    private static boolean jumpWasDown;

    private ClientSyrupWingsEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || !ClientSyrupWingsData.isActive()) {
            if (player != null && ClientSyrupWingsData.hasFlightStarted()) {
                player.m_36321_();
            }
            jumpWindow = 0;
            jumpWasDown = false;
            return;
        }

        // A second jump press in mid-air within the window starts gliding.
        boolean jumpDown = minecraft.f_91066_.f_92089_.m_90857_();
        // Only the tick where the key goes from up to down counts, so holding the key down does
        // not fire again.
        if (jumpDown && !jumpWasDown) {
            if (jumpWindow > 0 && !player.m_20096_() && !player.m_21255_() && !player.m_20069_() && !player.m_20159_()) {
                ModNetwork.CHANNEL.sendToServer(new StartSyrupWingsFlightPacket());
                ClientSyrupWingsData.beginFlight();
                player.m_36320_();
                jumpWindow = 0;
            } else {
                // A press that fails the checks, for example one made on the ground, restarts the
                // window, so the next press in mid-air can start flight.
                jumpWindow = DOUBLE_TAP_TICKS;
            }
        } else if (jumpWindow > 0) {
            jumpWindow--;
        }

        if (ClientSyrupWingsData.hasFlightStarted() && !player.m_20096_() && !player.m_20069_() && !player.m_20159_() && !player.m_21255_()) {
            player.m_36320_();
        }

        // The key state must be saved last so the next tick can tell a fresh press from a held
        // key.
        jumpWasDown = jumpDown;
    }
}

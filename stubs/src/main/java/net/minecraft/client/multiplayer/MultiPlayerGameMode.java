// Stand-in for Minecraft 1.20.1 MultiPlayerGameMode: only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

/**
 * Applies clicks directly to the server player's open menu instead of sending packets as Minecraft
 * does; the player passed to handleInventoryMouseClick is ignored.
 */
public class MultiPlayerGameMode {
    private final Supplier<? extends Player> serverPlayer;

    public MultiPlayerGameMode(Supplier<? extends Player> serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public void m_105208_(int containerId, int buttonId) { // handleInventoryButtonClick
        Player player = this.serverPlayer.get();
        AbstractContainerMenu menu = player.f_36096_;
        if (menu.f_38840_ == containerId && menu.m_6875_(player) && menu.m_6366_(player, buttonId)) {
            menu.m_38946_();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        Player server = this.serverPlayer.get();
        AbstractContainerMenu menu = server.f_36096_;
        if (menu.f_38840_ == containerId && menu.m_6875_(server)) {
            menu.clicked(slotId, button, clickType, server);
            menu.m_38946_();
        }
    }
}

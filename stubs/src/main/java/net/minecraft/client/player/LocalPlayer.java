// Stand-in for Minecraft 1.20.1 LocalPlayer: only what the mod calls, and the state the game syncs from the server.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    /** What the game's packets bring from the server player: position, ground, fall flying, abilities and food. */
    public void syncFrom(Player serverPlayer) {
        setPos(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        setOnGround(serverPlayer.m_20096_());
        setFallFlying(serverPlayer.m_21255_());
        Abilities abilities = serverPlayer.m_150110_();
        m_150110_().f_35934_ = abilities.f_35934_;
        m_150110_().f_35935_ = abilities.f_35935_;
        m_150110_().f_35936_ = abilities.f_35936_;
        m_150110_().f_35937_ = abilities.f_35937_;
        m_36324_().m_38705_(serverPlayer.m_36324_().m_38702_());
        m_36324_().m_38717_(serverPlayer.m_36324_().m_38722_());
    }
}

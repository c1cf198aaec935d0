// Stand-in for Minecraft 1.20.1 DamageSources: only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource magic = new DamageSource("magic", null, null);

    public DamageSource m_269425_() { // magic
        return this.magic;
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }
}

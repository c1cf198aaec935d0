// Stand-in for Minecraft 1.20.1 Tiers: only what the mod calls.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 0.0F), STONE(131, 1.0F), IRON(250, 2.0F), DIAMOND(1561, 3.0F), GOLD(32, 0.0F), NETHERITE(2031, 4.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    @Override
    public int m_6609_() { // getUses
        return this.uses;
    }

    @Override
    public float m_6631_() { // getAttackDamageBonus
        return this.damage;
    }
}

// Stand-in for Minecraft 1.20.1 TieredItem: only what the mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { // getTier
        return this.tier;
    }
}

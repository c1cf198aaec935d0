// Stand-in for Minecraft 1.20.1 DamageSource: only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() { // getEntity
        return this.causingEntity;
    }

    public Entity m_7640_() { // getDirectEntity
        return this.directEntity;
    }

    /**
     * Only "magic" bypasses armor here, while Minecraft uses a damage-type tag that covers more
     * types.
     */
    public boolean bypassesArmor() {
        return "magic".equals(this.msgId);
    }
}

// Stand-in for Minecraft 1.20.1 LookControl: only what the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob mob;
    protected Entity lookAt;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Only records the request; nothing here ever turns the mob toward it.
     */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
        this.lookAt = entity;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
    }
}

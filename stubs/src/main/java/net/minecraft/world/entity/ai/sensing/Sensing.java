// Stand-in for Minecraft 1.20.1 Sensing: only what the mod calls.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /**
     * Recasts the ray on every call; the real Sensing caches each answer for the tick.
     */
    public boolean m_148306_(Entity target) { // hasLineOfSight
        if (target.m_9236_() != this.mob.m_9236_()) {
            return false;
        }
        ClipContext context = new ClipContext(this.mob.m_146892_(), target.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.mob);
        return this.mob.m_9236_().m_45547_(context).m_6662_() == HitResult.Type.MISS;
    }
}

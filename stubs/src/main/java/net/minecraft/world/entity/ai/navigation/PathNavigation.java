// Stand-in for Minecraft 1.20.1 PathNavigation: only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class PathNavigation {
    protected final Mob mob;
    private Entity moveTarget;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always returns true and plans no path; the real call returns false when no path can be
     * found.
     */
    public boolean moveTo(Entity target, double speed) {
        this.moveTarget = target;
        return true;
    }

    public void m_26573_() { // stop
        this.moveTarget = null;
    }

    public boolean isDone() {
        return this.moveTarget == null;
    }
}

// Stand-in for Minecraft 1.20.1 Mob: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private final Sensing sensing = new Sensing(this);
    private final LookControl lookControl = new LookControl(this);
    /**
     * Every mob gets this same navigation class; the real Mob builds its navigation through an
     * overridable factory method, so mobs can differ.
     */
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22277_).setBaseValue(16.0D);
    }

    public LivingEntity m_5448_() { // getTarget
        return this.target;
    }

    public void m_6710_(LivingEntity target) { // setTarget
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    public Sensing m_21574_() { // getSensing
        return this.sensing;
    }

    public LookControl m_21563_() { // getLookControl
        return this.lookControl;
    }

    public PathNavigation m_21573_() { // getNavigation
        return this.navigation;
    }

    public void m_21530_() { // setPersistenceRequired
        this.persistenceRequired = true;
    }
}

// Stand-in for Forge 47 LivingKnockBackEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingKnockBackEvent extends LivingEvent {
    private float strength;

    /**
     * Unlike Forge's event, this stub drops the ratioX and ratioZ direction.
     */
    public LivingKnockBackEvent(LivingEntity target, float strength) {
        super(target);
        this.strength = strength;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public float getStrength() {
        return this.strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}

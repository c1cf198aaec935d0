// Stand-in for Minecraft 1.20.1 FoodData: only what the mod calls.
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int lastFoodLevel = 20;

    public void m_38707_(int nutrition, float saturationModifier) { // eat
        this.foodLevel = Math.min(nutrition + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + nutrition * saturationModifier * 2.0F, this.foodLevel);
    }

    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        if (item.isEdible()) {
            FoodProperties food = stack.getFoodProperties(entity);
            this.m_38707_(food.m_38744_(), food.m_38745_());
        }
    }

    /**
     * Only spends exhaustion; the real tick also heals the player when well fed and starves them
     * when food reaches zero.
     */
    public void m_38710_(Player player) { // tick
        this.lastFoodLevel = this.foodLevel;
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
    }

    public int m_38702_() { // getFoodLevel
        return this.foodLevel;
    }

    public float m_38722_() { // getSaturationLevel
        return this.saturationLevel;
    }

    public void m_38705_(int foodLevel) { // setFoodLevel
        this.foodLevel = foodLevel;
    }

    public void m_38717_(float saturationLevel) { // setSaturation
        this.saturationLevel = saturationLevel;
    }
}

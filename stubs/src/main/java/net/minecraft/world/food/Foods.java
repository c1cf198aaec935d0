// Stand-in for Minecraft 1.20.1 Foods: the vanilla food values of the items the mod names.
package net.minecraft.world.food;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class Foods {
    public static final FoodProperties APPLE = food(4, 0.3F).m_38767_();
    public static final FoodProperties BAKED_POTATO = food(5, 0.6F).m_38767_();
    public static final FoodProperties BEEF = food(3, 0.3F).meat().m_38767_();
    public static final FoodProperties BEETROOT = food(1, 0.6F).m_38767_();
    public static final FoodProperties BREAD = food(5, 0.6F).m_38767_();
    public static final FoodProperties CARROT = food(3, 0.6F).m_38767_();
    public static final FoodProperties CHICKEN = food(2, 0.3F).effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.3F).meat().m_38767_();
    public static final FoodProperties CHORUS_FRUIT = food(4, 0.3F).m_38765_().m_38767_();
    public static final FoodProperties COD = food(2, 0.1F).m_38767_();
    public static final FoodProperties COOKED_BEEF = food(8, 0.8F).meat().m_38767_();
    public static final FoodProperties COOKED_CHICKEN = food(6, 0.6F).meat().m_38767_();
    public static final FoodProperties COOKED_COD = food(5, 0.6F).m_38767_();
    public static final FoodProperties COOKED_MUTTON = food(6, 0.8F).meat().m_38767_();
    public static final FoodProperties COOKED_PORKCHOP = food(8, 0.8F).meat().m_38767_();
    public static final FoodProperties COOKED_RABBIT = food(5, 0.6F).meat().m_38767_();
    public static final FoodProperties COOKED_SALMON = food(6, 0.8F).m_38767_();
    public static final FoodProperties f_38827_ = food(2, 0.1F).m_38767_(); // COOKIE
    public static final FoodProperties DRIED_KELP = food(1, 0.3F).fast().m_38767_();
    public static final FoodProperties ENCHANTED_GOLDEN_APPLE = food(4, 1.2F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 400, 1), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 6000, 0), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19607_, 6000, 0), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 3), 1.0F).m_38765_().m_38767_();
    public static final FoodProperties GOLDEN_APPLE = food(4, 1.2F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 0), 1.0F).m_38765_().m_38767_();
    public static final FoodProperties GOLDEN_CARROT = food(6, 1.2F).m_38767_();
    public static final FoodProperties GLOW_BERRIES = food(2, 0.1F).m_38767_();
    public static final FoodProperties HONEY_BOTTLE = food(6, 0.1F).m_38767_();
    public static final FoodProperties MELON_SLICE = food(2, 0.3F).m_38767_();
    public static final FoodProperties MUTTON = food(2, 0.3F).meat().m_38767_();
    public static final FoodProperties POISONOUS_POTATO = food(2, 0.3F).effect(() -> new MobEffectInstance(MobEffects.f_19614_, 100, 0), 0.6F).m_38767_();
    public static final FoodProperties PORKCHOP = food(3, 0.3F).meat().m_38767_();
    public static final FoodProperties POTATO = food(1, 0.3F).m_38767_();
    public static final FoodProperties PUFFERFISH = food(1, 0.1F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 1200, 1), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 300, 2), 1.0F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 0), 1.0F).m_38767_();
    public static final FoodProperties PUMPKIN_PIE = food(8, 0.3F).m_38767_();
    public static final FoodProperties RABBIT = food(3, 0.3F).meat().m_38767_();
    public static final FoodProperties SALMON = food(2, 0.1F).m_38767_();
    public static final FoodProperties SWEET_BERRIES = food(2, 0.1F).m_38767_();
    public static final FoodProperties TROPICAL_FISH = food(1, 0.1F).m_38767_();

    private static FoodProperties.Builder food(int nutrition, float saturationModifier) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturationModifier);
    }
}

/*
 * Registers two enemy-type mob effects and, once per run, adds every
 * CorruptedExpansionFoodEnchantment value to FoodEnchantmentCatalog. onRegister calls the guarded
 * catalog fill on every RegisterEvent, so the enchantments are in place after the first registry
 * event of any key.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.effect.BiologicalEnemyEffect;
import com.Garrenor.FoodEnchantingTable.effect.MonsterEnemyEffect;
import com.Garrenor.FoodEnchantingTable.enchantment.CorruptedExpansionFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "foodenchantingtable", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CorruptedExpansionContent {
    public static final ResourceLocation MONSTER_ENEMY_EFFECT_ID = id("monster_enemy");
    public static final ResourceLocation BIOLOGICAL_ENEMY_EFFECT_ID = id("biological_enemy");

    /**
     * It is read and written only inside the synchronized method, and it stays false until every
     * value has been added.
     */
    private static boolean enchantmentsRegistered;

    private CorruptedExpansionContent() {
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        ensureEnchantmentsRegistered();
        event.register(ForgeRegistries.Keys.MOB_EFFECTS, helper -> {
            helper.register(MONSTER_ENEMY_EFFECT_ID, new MonsterEnemyEffect());
            helper.register(BIOLOGICAL_ENEMY_EFFECT_ID, new BiologicalEnemyEffect());
        });
    }

    /**
     * This is public and can be called any number of times. The first call that completes fills
     * the catalog, and later calls return at once. If the catalog throws partway, the flag stays
     * false, and the next call starts over from the first value.
     */
    public static synchronized void ensureEnchantmentsRegistered() {
        if (enchantmentsRegistered) {
            return;
        }
        for (CorruptedExpansionFoodEnchantment enchantment : CorruptedExpansionFoodEnchantment.values()) {
            FoodEnchantmentCatalog.register(enchantment);
        }
        enchantmentsRegistered = true;
    }

    public static MobEffect monsterEnemyEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(MONSTER_ENEMY_EFFECT_ID);
    }

    public static MobEffect biologicalEnemyEffect() {
        return ForgeRegistries.MOB_EFFECTS.getValue(BIOLOGICAL_ENEMY_EFFECT_ID);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("foodenchantingtable", path);
    }
}

/*
 * Registers the mod's seven custom mob effects in a Forge deferred register under the
 * "foodenchantingtable" namespace. Each effect is built by its supplier only when effect
 * registration runs, so register(IEventBus) must be called on the mod event bus first, and the
 * RegistryObjects resolve only after that.
 */
package com.Garrenor.FoodEnchantingTable.registry;

import com.Garrenor.FoodEnchantingTable.effect.AftertasteEffect;
import com.Garrenor.FoodEnchantingTable.effect.DietaryFiberEffect;
import com.Garrenor.FoodEnchantingTable.effect.EnderVirusEffect;
import com.Garrenor.FoodEnchantingTable.effect.GriefEffect;
import com.Garrenor.FoodEnchantingTable.effect.HighHeatEffect;
import com.Garrenor.FoodEnchantingTable.effect.StretchEffect;
import com.Garrenor.FoodEnchantingTable.effect.SweetnessEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects
{
    /**
     * Each path below becomes foodenchantingtable:<path>, and paths must be unique within this
     * register.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "foodenchantingtable");

    public static final RegistryObject<MobEffect> SWEETNESS =
            EFFECTS.register("sweetness", SweetnessEffect::new);

    public static final RegistryObject<MobEffect> AFTERTASTE =
            EFFECTS.register("aftertaste", AftertasteEffect::new);

    public static final RegistryObject<MobEffect> HIGH_HEAT =
            EFFECTS.register("high_heat", HighHeatEffect::new);

    public static final RegistryObject<MobEffect> DIETARY_FIBER =
            EFFECTS.register("dietary_fiber", DietaryFiberEffect::new);

    public static final RegistryObject<MobEffect> GRIEF =
            EFFECTS.register("grief", GriefEffect::new);

    /**
     * A lambda is used instead of a constructor reference because EnderVirusEffect takes an int
     * argument, here 0x60752B. The registry path "virus" differs from the field name VIRUS only in
     * case.
     */
    public static final RegistryObject<MobEffect> VIRUS =
            EFFECTS.register("virus", () -> new EnderVirusEffect(0x60752B));

    public static final RegistryObject<MobEffect> STRETCH =
            EFFECTS.register("stretch", StretchEffect::new);

    private ModEffects()
    {
    }

    /**
     * Call once on the mod event bus during mod construction, before effect registration.
     */
    public static void register(IEventBus modEventBus)
    {
        EFFECTS.register(modEventBus);
    }
}

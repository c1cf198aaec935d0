// Stand-in for Minecraft 1.20.1 PotionUtils: only what the mod calls (custom effects only, no potion registry).
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { // getMobEffects
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        // Only custom effects are read; Minecraft also lists the effects of the potion named in
        // the Potion tag.
        ListTag list = tag == null ? new ListTag() : tag.m_128437_("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(entry.getString("forge:id"));
            MobEffect effect = id == null ? null : BuiltInRegistries.MOB_EFFECT.getValue(id);
            if (effect != null) {
                effects.add(new MobEffectInstance(effect, entry.m_128451_("Duration"), entry.m_128445_("Amplifier")));
            }
        }
        return effects;
    }
}

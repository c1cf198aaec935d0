// Stand-in for Minecraft 1.20.1 EnchantmentHelper: only what the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) { // getItemEnchantmentLevel
        if (stack.m_41619_()) {
            return 0;
        }
        ResourceLocation id = getEnchantmentId(enchantment);
        ListTag list = stack.getEnchantmentTags();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (id != null && id.equals(ResourceLocation.m_135820_(entry.getString("id")))) {
                return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
            }
        }
        return 0;
    }

    public static ResourceLocation getEnchantmentId(Enchantment enchantment) {
        return Enchantments.REGISTRY.m_7981_(enchantment);
    }
}

// Stand-in for the Forge 47 client launcher: loads the mod as FML does and prints what loaded.
package net.minecraftforge.fml.loading;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.registries.ForgeRegistries;

public final class HostLauncher {
    private static final String MOD_ID = "foodenchantingtable";

    public static void main(String[] args) {
        ModLoader.load();
        System.out.println("Loaded under " + MOD_ID + ":");
        count("blocks", BuiltInRegistries.BLOCK);
        count("items", BuiltInRegistries.f_257033_);
        count("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        count("mob effects", BuiltInRegistries.MOB_EFFECT);
        count("menus", BuiltInRegistries.MENU);
        count("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB);
        count("loot modifier serializers", (Registry<?>) ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        System.out.println("  food enchantments in the catalog: " + FoodEnchantmentCatalog.all().size());
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> System.out.println(
                "  creative tab " + id + ": " + tab.getDisplayItems().size() + " items"));
        List<String> mixins = ModLoader.appliedMixins();
        System.out.println("Mixins applied: " + mixins.size());
        mixins.forEach(mixin -> System.out.println("  " + mixin));
    }

    private static void count(String what, Registry<?> registry) {
        long count = registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(MOD_ID)).count();
        System.out.println("  " + what + ": " + count);
    }
}

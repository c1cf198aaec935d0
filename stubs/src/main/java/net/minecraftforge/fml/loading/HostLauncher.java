// Stand-in for the Forge 47 client launcher: loads the mod as FML does and prints what loaded.
package net.minecraftforge.fml.loading;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;

import java.util.List;

import mezz.jei.JeiHost;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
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
        JeiHost jei = JeiHost.start();
        System.out.println("JEI plugins: " + jei.plugins.keySet() + ", recipe categories: " + jei.categories.size()
                + ", recipes laid out: " + jei.layouts.size());
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        server.m_6846_().placeNewPlayer(player);
        // A running client ticks its server in a loop; this launcher calls tickServer twenty times
        // in a row on the main thread and then reports.
        for (int i = 0; i < 20; i++) {
            server.tickServer();
        }
        System.out.println("World " + server.overworld().m_46472_().m_135782_() + ": " + server.m_6846_().getPlayers().size()
                + " player, game time " + server.overworld().m_46467_());
        List<String> mixins = ModLoader.appliedMixins();
        System.out.println("Mixins applied: " + mixins.size());
        mixins.forEach(mixin -> System.out.println("  " + mixin));
    }

    private static void count(String what, Registry<?> registry) {
        long count = registry.entries().keySet().stream().filter(id -> id.m_135827_().equals(MOD_ID)).count();
        System.out.println("  " + what + ": " + count);
    }
}

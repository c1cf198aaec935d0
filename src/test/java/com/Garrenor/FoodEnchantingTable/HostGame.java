/*
 * Base for the tests: boots the mod once per test class, and gives each test a new
 * MinecraftServer, its overworld and one ServerPlayer placed through the player list. food()
 * builds enchanted stacks from raw ids, and tick() advances the server.
 */
package com.Garrenor.FoodEnchantingTable;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Test base: the mod booted once through the launcher, and a fresh integrated server with one player per test. */
abstract class HostGame {
    /**
     * All three fields are replaced before each test, so no world or player state carries over
     * between tests.
     */
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll
    static void boot() {
        ModLoader.load();
    }

    @BeforeEach
    void join() {
        this.server = new MinecraftServer();
        this.level = this.server.overworld();
        this.player = new ServerPlayer(this.server, this.level);
        this.server.m_6846_().placeNewPlayer(this.player);
    }

    /** A stack carrying the given food enchantments (id, level, id, level, ...). */
    protected static ItemStack food(Item item, int count, Object... idsAndLevels) {
        ItemStack stack = new ItemStack(item, count);
        for (int i = 0; i < idsAndLevels.length; i += 2) {
            FoodEnchantmentStorage.setLevel(stack, (ResourceLocation) idsAndLevels[i], (Integer) idsAndLevels[i + 1]);
        }
        return stack;
    }

    protected void tick(int ticks) {
        // tick(0) does nothing; each step runs one full server tick.
        for (int i = 0; i < ticks; i++) {
            this.server.tickServer();
        }
    }
}

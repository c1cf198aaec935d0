// Stand-in for Minecraft 1.20.1 LootTable: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;

public class LootTable {
    private final ResourceLocation lootTableId;
    private final List<Entry> entries = new ArrayList<>();

    /** One plain pool entry: the item drops with the given chance, min to max of it. */
    public record Entry(Item item, int min, int max, float chance) {
    }

    public LootTable(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    public LootTable withEntry(Item item, int min, int max, float chance) {
        this.entries.add(new Entry(item, min, max, chance));
        return this;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        return this.getRandomItems(new LootContext(params, params.getLevel().f_46441_));
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) {
        return this.getRandomItems(new LootContext(params, RandomSource.m_216335_(seed)));
    }

    private ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Entry entry : this.entries) {
            if (context.m_230907_().m_188501_() < entry.chance()) {
                loot.add(new ItemStack(entry.item(), entry.min() + context.m_230907_().m_188503_(entry.max() - entry.min() + 1)));
            }
        }
        return LootModifierManager.modifyLoot(loot, context);
    }
}

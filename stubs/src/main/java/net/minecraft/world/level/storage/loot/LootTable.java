// Stand-in for Minecraft 1.20.1 LootTable: only what the mod calls, read from the data in the host's plain form.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.LootModifierManager;

public class LootTable {
    private final ResourceLocation lootTableId;
    private final List<Pool> pools = new ArrayList<>();

    /** A pool: if the chance passes, min to max rolls, each taking one entry by weight. */
    private record Pool(int minRolls, int maxRolls, float chance, List<Entry> entries, int totalWeight) {
    }

    /** An entry: min to max of the item. */
    private record Entry(Item item, int min, int max, int weight) {
    }

    public LootTable(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    /**
     * The table in data/<ns>/loot_tables/<path>.json, empty if there is none. The plain form: {"pools": [{"rolls": n or
     * [min, max], "chance": p, "entries": [{"name": item id, "weight": w, "count": n or [min, max]}]}]}.
     */
    public static LootTable read(ResourceLocation id) {
        LootTable table = new LootTable(id);
        JsonObject json = ResourceManager.readJson("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
        if (json == null) {
            return table;
        }
        for (JsonElement poolJson : json.getAsJsonArray("pools")) {
            JsonObject pool = poolJson.getAsJsonObject();
            List<Entry> entries = new ArrayList<>();
            for (JsonElement entryJson : pool.getAsJsonArray("entries")) {
                JsonObject entry = entryJson.getAsJsonObject();
                Item item = BuiltInRegistries.f_257033_.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item == null) {
                    throw new IllegalStateException("Unknown item " + entry.get("name") + " in loot table " + id);
                }
                int[] count = range(entry, "count");
                entries.add(new Entry(item, count[0], count[1], entry.has("weight") ? entry.get("weight").getAsInt() : 1));
            }
            int[] rolls = range(pool, "rolls");
            float chance = pool.has("chance") ? pool.get("chance").getAsFloat() : 1.0F;
            table.pools.add(new Pool(rolls[0], rolls[1], chance, entries, entries.stream().mapToInt(Entry::weight).sum()));
        }
        return table;
    }

    private static int[] range(JsonObject json, String key) {
        if (!json.has(key)) {
            return new int[] {1, 1};
        }
        JsonElement value = json.get(key);
        return value.isJsonArray()
                ? new int[] {value.getAsJsonArray().get(0).getAsInt(), value.getAsJsonArray().get(1).getAsInt()}
                : new int[] {value.getAsInt(), value.getAsInt()};
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        return this.getRandomItems(new LootContext(params, params.getLevel().f_46441_));
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params, long seed) {
        return this.getRandomItems(new LootContext(params, RandomSource.m_216335_(seed)));
    }

    private ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        RandomSource random = context.m_230907_();
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Pool pool : this.pools) {
            if (random.m_188501_() >= pool.chance()) {
                continue;
            }
            int rolls = pool.minRolls() + random.m_188503_(pool.maxRolls() - pool.minRolls() + 1);
            for (int roll = 0; roll < rolls; roll++) {
                int pick = random.m_188503_(pool.totalWeight());
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        // A count above the item's stack size stays one oversized stack here,
                        // while Minecraft's table splits such a drop into stacks of at most the
                        // maximum size.
                        loot.add(new ItemStack(entry.item(), entry.min() + random.m_188503_(entry.max() - entry.min() + 1)));
                        break;
                    }
                }
            }
        }
        return LootModifierManager.modifyLoot(loot, context);
    }
}

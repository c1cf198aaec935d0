// Stand-in for Forge 47 LootModifierManager (and ForgeHooks.modifyLoot): the global loot modifiers read as data.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    private LootModifierManager() {
    }

    /** The modifiers listed in data/forge/loot_modifiers/global_loot_modifiers.json, each decoded by its type's codec. */
    public static synchronized List<IGlobalLootModifier> getAllLootMods() {
        // Read once and kept for the whole process, whereas Forge's manager reloads the list on
        // each data reload and merges the files of all packs, honoring their replace flag.
        if (modifiers == null) {
            List<IGlobalLootModifier> loaded = new ArrayList<>();
            JsonObject list = read(new ResourceLocation("forge", "global_loot_modifiers"));
            if (list != null) {
                for (JsonElement entry : list.getAsJsonArray("entries")) {
                    loaded.add(decode(ResourceLocation.m_135820_(entry.getAsString())));
                }
            }
            modifiers = List.copyOf(loaded);
        }
        return modifiers;
    }

    private static IGlobalLootModifier decode(ResourceLocation id) {
        JsonObject json = read(id);
        if (json == null) {
            throw new IllegalStateException("Missing loot modifier " + id);
        }
        ResourceLocation type = ResourceLocation.m_135820_(json.get("type").getAsString());
        Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
        if (codec == null) {
            throw new IllegalStateException("Unknown loot modifier type " + type + " in " + id);
        }
        Map<String, Object> fields = new HashMap<>();
        JsonArray conditions = json.has("conditions") ? json.getAsJsonArray("conditions") : new JsonArray();
        // Forge decodes the conditions through the modifier's codec; here any non-empty list
        // throws, so only modifiers without conditions load.
        if (!conditions.isEmpty()) {
            throw new IllegalStateException("Loot conditions are not read by this host: " + id);
        }
        fields.put("conditions", new LootItemCondition[0]);
        return codec.decode(fields);
    }

    private static JsonObject read(ResourceLocation id) {
        return ResourceManager.readJson("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json");
    }

    /** ForgeHooks.modifyLoot: each global loot modifier in turn, after a loot table was rolled. */
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : getAllLootMods()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}

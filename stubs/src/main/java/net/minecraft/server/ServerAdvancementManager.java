// Stand-in for Minecraft 1.20.1 ServerAdvancementManager: only what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    public Advancement m_136041_(ResourceLocation id) { // getAdvancement
        // Each advancement is read lazily from a JSON file, and a missing file is cached as
        // absent, while the real manager loads all advancements when data is reloaded.
        return this.advancements.computeIfAbsent(id, ServerAdvancementManager::load).orElse(null);
    }

    private static Optional<Advancement> load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/advancements/" + id.m_135815_() + ".json";
        JsonObject json = ResourceManager.readJson(path);
        if (json == null) {
            return Optional.empty();
        }
        try {
            List<String[]> requirements = new ArrayList<>();
            if (json.has("requirements")) {
                for (JsonElement group : json.getAsJsonArray("requirements")) {
                    JsonArray names = group.getAsJsonArray();
                    String[] row = new String[names.size()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = names.get(i).getAsString();
                    }
                    requirements.add(row);
                }
            } else if (json.has("criteria")) {
                for (String criterion : json.getAsJsonObject("criteria").keySet()) {
                    requirements.add(new String[]{criterion});
                }
            }
            return Optional.of(new Advancement(id, requirements.toArray(new String[0][])));
        } catch (RuntimeException e) {
            // A malformed file throws here, while the real manager logs the error and leaves that
            // advancement out.
            throw new IllegalStateException("Could not read advancement " + id, e);
        }
    }
}

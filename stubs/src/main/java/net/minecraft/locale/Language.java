// Stand-in for Minecraft 1.20.1 Language: the translation table a component's text is looked up in.
package net.minecraft.locale;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        // Only these keys are built in, unlike Minecraft's full vanilla table.
        String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        for (int i = 0; i < numerals.length; i++) {
            TRANSLATIONS.put("enchantment.level." + (i + 1), numerals[i]);
        }
        TRANSLATIONS.put("container.inventory", "Inventory");
    }

    /** The client's resource reload: reads assets/<namespace>/lang/en_us.json into the table. */
    public static void loadModLanguage(String namespace) {
        JsonObject json = ResourceManager.readJson("assets/" + namespace + "/lang/en_us.json");
        if (json != null) {
            json.entrySet().forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}

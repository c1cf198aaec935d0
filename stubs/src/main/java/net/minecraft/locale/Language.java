// Stand-in for Minecraft 1.20.1 Language: the translation table a component's text is looked up in.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        for (int i = 0; i < numerals.length; i++) {
            TRANSLATIONS.put("enchantment.level." + (i + 1), numerals[i]);
        }
        TRANSLATIONS.put("container.inventory", "Inventory");
    }

    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}

// Stand-in for Minecraft 1.20.1 LootParams: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return this.params.containsKey(param);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) this.params.get(param);
    }

    public <T> T getParameter(LootContextParam<T> param) {
        T value = getParamOrNull(param);
        if (value == null) {
            throw new NoSuchElementException(param.getName().toString());
        }
        return value;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new IdentityHashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) { // withParameter
            this.params.put(param, value);
            return this;
        }

        public LootParams m_287235_(LootContextParamSet paramSet) { // create
            // Only the allowed set is checked here; Minecraft's create also throws
            // IllegalArgumentException when a parameter its set requires is missing, which this
            // stub never does.
            if (!paramSet.getAllowed().containsAll(this.params.keySet())) {
                throw new IllegalArgumentException("Parameters not allowed in " + paramSet + ": " + this.params.keySet());
            }
            return new LootParams(this.level, new IdentityHashMap<>(this.params));
        }
    }
}

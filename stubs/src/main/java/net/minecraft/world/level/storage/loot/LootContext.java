// Stand-in for Minecraft 1.20.1 LootContext: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public boolean m_78936_(LootContextParam<?> param) { // hasParam
        return this.params.hasParam(param);
    }

    public <T> T m_165124_(LootContextParam<T> param) { // getParam
        return this.params.getParameter(param);
    }

    public RandomSource m_230907_() { // getRandom
        return this.random;
    }
}

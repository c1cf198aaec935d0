// Stand-in for Minecraft 1.20.1 Brain: only what the mod calls.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    /**
     * Accepts any memory type; the real Brain ignores writes to unregistered types and throws when
     * one is read.
     */
    public <U> void m_21879_(MemoryModuleType<U> type, U value) { // setMemory
        if (value == null) {
            this.memories.remove(type);
        } else {
            this.memories.put(type, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) this.memories.get(type));
    }

    public void m_21936_(MemoryModuleType<?> type) { // eraseMemory
        this.memories.remove(type);
    }
}

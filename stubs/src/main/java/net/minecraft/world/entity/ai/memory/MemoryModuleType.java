// Stand-in for Minecraft 1.20.1 MemoryModuleType: only what the mod calls.
package net.minecraft.world.entity.ai.memory;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>("attack_target"); // ATTACK_TARGET
    public static final MemoryModuleType<LivingEntity> f_26383_ = new MemoryModuleType<>("avoid_target"); // AVOID_TARGET
    public static final MemoryModuleType<UUID> f_26334_ = new MemoryModuleType<>("angry_at"); // ANGRY_AT
    private final String name;

    public MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + this.name;
    }
}

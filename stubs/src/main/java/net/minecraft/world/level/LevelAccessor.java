// Stand-in for Minecraft 1.20.1 LevelAccessor: only what the mod calls.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}

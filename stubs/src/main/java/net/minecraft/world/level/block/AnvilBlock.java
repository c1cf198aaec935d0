// Stand-in for Minecraft 1.20.1 AnvilBlock: only what the mod calls.
package net.minecraft.world.level.block;

public class AnvilBlock extends Block {
    public AnvilBlock(Properties properties) {
        super(properties);
    }
}

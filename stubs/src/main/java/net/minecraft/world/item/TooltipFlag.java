// Stand-in for Minecraft 1.20.1 TooltipFlag: only what the mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    Default f_256752_ = new Default(false); // NORMAL
    Default f_256730_ = new Default(true); // ADVANCED

    boolean isAdvanced();

    record Default(boolean advanced) implements TooltipFlag {
        @Override
        public boolean isAdvanced() {
            return this.advanced;
        }
    }
}

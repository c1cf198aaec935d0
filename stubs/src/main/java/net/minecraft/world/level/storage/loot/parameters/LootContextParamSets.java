// Stand-in for Minecraft 1.20.1 LootContextParamSets: only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block");
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest");
    public static final LootContextParamSet f_81417_ = new LootContextParamSet("barter"); // PIGLIN_BARTER
}

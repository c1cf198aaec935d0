// Stand-in for Minecraft 1.20.1 LootContextParamSets: only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /**
     * Minecraft's block set also allows block entity and explosion radius.
     */
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block", LootContextParams.f_81460_,
            LootContextParams.f_81461_, LootContextParams.TOOL, LootContextParams.f_81455_);
    public static final LootContextParamSet CHEST = new LootContextParamSet("chest", LootContextParams.f_81460_, LootContextParams.f_81455_);
    public static final LootContextParamSet f_81417_ = new LootContextParamSet("barter", LootContextParams.f_81455_); // PIGLIN_BARTER
}

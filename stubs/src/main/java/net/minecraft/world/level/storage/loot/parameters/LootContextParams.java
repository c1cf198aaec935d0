// Stand-in for Minecraft 1.20.1 LootContextParams: only what the mod calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> f_81455_ = create("this_entity"); // THIS_ENTITY
    public static final LootContextParam<Vec3> f_81460_ = create("origin"); // ORIGIN
    public static final LootContextParam<BlockState> f_81461_ = create("block_state"); // BLOCK_STATE
    public static final LootContextParam<ItemStack> TOOL = create("tool");

    private static <T> LootContextParam<T> create(String name) {
        return new LootContextParam<>(new ResourceLocation("minecraft", name));
    }
}

// Stand-in for Minecraft 1.20.1 Block: only what the mod calls.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class Block extends BlockBehaviour {
    private static final Map<BlockState, Integer> IDS = new IdentityHashMap<>();
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(this.f_49792_.m_61090_());
        for (BlockState state : this.f_49792_.getPossibleStates()) {
            IDS.put(state, IDS.size());
        }
    }

    public static int m_49956_(BlockState state) { // getId
        return state == null ? 0 : IDS.getOrDefault(state, 0);
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { // popResource
        // No doTileDrops game rule check here, unlike Minecraft, which drops nothing while that
        // rule is off.
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        double x = pos.m_123341_() + 0.5D + (level.f_46441_.m_188500_() * 0.5D - 0.25D);
        double y = pos.m_123342_() + 0.5D + (level.f_46441_.m_188500_() * 0.5D - 0.25D) - 0.125D;
        double z = pos.m_123343_() + 0.5D + (level.f_46441_.m_188500_() * 0.5D - 0.25D);
        level.m_7967_(new ItemEntity(level, x, y, z, stack));
    }

    /** The block's loot table (blocks/<id>) rolled for the breaking entity and its tool; the drops pop where it stood. */
    public static void dropResources(BlockState state, ServerLevel level, BlockPos pos, Entity entity, ItemStack tool) {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(state.m_60734_());
        // No block entity enters the loot context and spawnAfterBreak is not called, unlike
        // Minecraft; the table is always blocks/<id> rather than the block's own setting.
        LootParams.Builder params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D))
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287286_(LootContextParams.TOOL, tool)
                .m_287286_(LootContextParams.f_81455_, entity);
        level.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()))
                .m_287195_(params.m_287235_(LootContextParamSets.BLOCK)).forEach(stack -> m_49840_(level, pos, stack));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { // createBlockStateDefinition
    }

    protected final void m_49959_(BlockState state) { // registerDefaultState
        this.defaultBlockState = state;
    }

    public final BlockState m_49966_() { // defaultBlockState
        return this.defaultBlockState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return this.f_49792_;
    }

    public BlockState m_5573_(BlockPlaceContext context) { // getStateForPlacement
        return m_49966_();
    }

    /**
     * Empty here; Minecraft plays the break effect, angers piglins at guarded blocks and sends a
     * destroy game event.
     */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) { // playerWillDestroy
    }

    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) { // destroy
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.m_7981_(this) + "}";
    }
}

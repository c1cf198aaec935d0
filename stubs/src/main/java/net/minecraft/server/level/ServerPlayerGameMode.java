// Stand-in for Minecraft 1.20.1 ServerPlayerGameMode: a player's block breaking, with Forge's BreakEvent and the drops.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = this.player.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this.player))) {
            return false;
        }
        state.m_60734_().m_5707_(level, pos, state, this.player);
        if (!level.m_7471_(pos, false)) {
            return false;
        }
        state.m_60734_().m_6786_(level, pos, state);
        if (!this.player.m_7500_()) {
            ItemStack tool = this.player.m_21205_();
            ItemStack used = tool.m_41777_();
            boolean canHarvest = this.player.m_36298_(state);
            tool.m_41686_(level, state, pos, this.player);
            if (canHarvest) {
                // Minecraft hands the drops to the block's playerDestroy step, which also counts
                // the break in stats and adds food exhaustion; this stub calls Block.dropResources
                // directly and skips both.
                Block.dropResources(state, level, pos, this.player, used);
            }
        }
        return true;
    }
}

// Stand-in for Minecraft 1.20.1 BlockItem: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return this.block;
    }

    /**
     * Far simpler than Minecraft's placement: after the block is set and the event is posted, no
     * block-entity data, placed-by callback, sound or game event follows.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        Level level = placeContext.getLevel();
        BlockPos pos = placeContext.getClickedPos();
        BlockState previous = level.m_8055_(pos);
        BlockState state = this.block.m_5573_(placeContext);
        if (state == null || !previous.m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_7731_(pos, state, 11);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state))) {
            level.m_7731_(pos, previous, 11);
            return InteractionResult.FAIL;
        }
        Player player = placeContext.getPlayer();
        if (player == null || !player.m_150110_().f_35937_) {
            placeContext.getItemInHand().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(this.block);
        return id == null ? super.getDescriptionId() : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}

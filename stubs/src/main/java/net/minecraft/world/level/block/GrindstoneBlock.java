// Stand-in for Minecraft 1.20.1 GrindstoneBlock: a right-click opens the grindstone menu.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class GrindstoneBlock extends Block {
    public GrindstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        // This stub only opens the menu, unlike Minecraft, which also awards the grindstone
        // interaction statistic to the player.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_5893_(state.getMenuProvider(level, pos));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { // getMenuProvider
        return new SimpleMenuProvider((id, inventory, player) -> new GrindstoneMenu(id, inventory, ContainerLevelAccess.m_39289_(level, pos)),
                Component.m_237115_("container.grindstone_title"));
    }
}

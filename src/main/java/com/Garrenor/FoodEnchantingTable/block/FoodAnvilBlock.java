/*
 * An anvil block whose use opens the food anvil screen. On the side where f_46443_ is false, and
 * only for a ServerPlayer, it opens a FoodAnvilMenu titled by a translation key and bound to this
 * block's level and position.
 */
package com.Garrenor.FoodEnchantingTable.block;

import com.Garrenor.FoodEnchantingTable.menu.FoodAnvilMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class FoodAnvilBlock extends AnvilBlock {
    private static final Component TITLE = Component.m_237115_("container.foodenchantingtable.food_anvil");

    public FoodAnvilBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The menu is opened only here. Both sides still return InteractionResult.m_19078_ of the
        // same f_46443_ flag.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_5893_(new SimpleMenuProvider(
                    (containerId, inventory, menuPlayer) -> new FoodAnvilMenu(containerId, inventory, ContainerLevelAccess.m_39289_(level, pos)),
                    TITLE
            ));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}

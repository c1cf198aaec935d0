// Stand-in for Minecraft 1.20.1 BlockPlaceContext: only what the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this(new UseOnContext(player.m_9236_(), player, hand, itemStack, hitResult));
    }

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        // Only air is replaced here; Minecraft asks the clicked block's canBeReplaced, so e.g.
        // clicking tall grass places into that cell.
        this.replaceClicked = context.getLevel().m_8055_(context.getClickedPos()).m_60795_();
    }

    @Override
    public BlockPos getClickedPos() {
        return this.replaceClicked ? super.getClickedPos() : super.getClickedPos().m_121945_(this.getHitResult().m_82434_());
    }
}

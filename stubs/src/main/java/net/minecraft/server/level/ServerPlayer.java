// Stand-in for Minecraft 1.20.1 ServerPlayer: only what the mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_; // server
    public ServerGamePacketListenerImpl f_8906_; // connection
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final PlayerAdvancements advancements;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID profileId) {
        this(server, level);
        this.uuid = profileId;
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
        this.advancements = new PlayerAdvancements(this);
    }

    @Override
    public void tick() {
        super.tick();
        this.f_36096_.m_38946_();
        if (!this.f_36096_.m_6875_(this)) {
            closeContainer();
        }
    }

    /**
     * No right-click-block event and no spectator handling here, unlike the real game-mode path.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = m_21120_(hand);
        if (!m_6144_() || m_21205_().m_41619_() && m_21206_().m_41619_()) {
            InteractionResult result = this.level.m_8055_(hit.m_82425_()).use(this.level, this, hand, hit);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, hand, hit));
    }

    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        // Only the PlayerPersisted compound and the Clone event carry over, while the real method
        // also copies inventory, experience and other state, depending on keepEverything.
        CompoundTag old = that.getPersistentData();
        if (old.m_128441_("PlayerPersisted")) {
            getPersistentData().m_128365_("PlayerPersisted", old.m_128469_("PlayerPersisted").m_6426_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // No cooldown check and no right-click-item event here, unlike the real use path.
        if (m_5833_() || stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41682_(this.level, this, hand);
        ItemStack result = holder.getObject();
        if (result == stack && result.m_41613_() == count && result.getUseDuration() <= 0) {
            return holder.getResult();
        }
        if (holder.getResult() == InteractionResult.FAIL && result.getUseDuration() > 0 && !isUsingItem()) {
            return holder.getResult();
        }
        if (stack != result) {
            m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        }
        return holder.getResult();
    }

    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) this.level;
    }

    @Override
    public Entity m_5489_(ServerLevel destination) { // changeDimension
        ResourceKey<Level> from = this.level.m_46472_();
        super.m_5489_(destination);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from, destination.m_46472_()));
        return this;
    }

    public PlayerAdvancements m_8960_() { // getAdvancements
        return this.advancements;
    }

    public OptionalInt m_5893_(MenuProvider provider) { // openMenu
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (this.f_36096_ != this.inventoryMenu) {
            closeContainer();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(this.containerCounter, m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.f_36096_ = menu;
        // Opens the screen directly when a client for this player is running, while the real
        // method sends an open-screen packet, sets up the menu's sync listener and posts the
        // container-open event.
        if (Minecraft.m_91087_() != null && Minecraft.m_91087_().isClientOf(this)) { // the open-screen packet
            MenuScreens.create(Minecraft.m_91087_(), menu, provider.m_5446_());
        }
        return OptionalInt.of(this.containerCounter);
    }
}

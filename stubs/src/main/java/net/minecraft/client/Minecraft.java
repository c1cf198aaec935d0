// Stand-in for Minecraft 1.20.1 Minecraft: only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_; // player
    public Level level;
    public MultiPlayerGameMode f_91072_; // gameMode
    public final Options f_91066_ = new Options(); // options
    public final Font font = new Font();
    public Screen screen;
    private final Window window;
    private net.minecraft.world.entity.player.Player serverPlayer;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    public void tick() {
        if (this.f_91074_ != null && this.serverPlayer != null) {
            this.f_91074_.syncFrom(this.serverPlayer);
        }
        // Both tick phases are posted back to back; Minecraft runs the whole client tick between
        // START and END.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public Window getWindow() {
        return this.window;
    }

    public ItemRenderer m_91291_() { // getItemRenderer
        return this.itemRenderer;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        // A null screen simply clears the screen here; Minecraft opens the title screen instead
        // when no level is loaded.
        if (screen != null) {
            screen.init(this, this.window.m_85445_(), this.window.m_85446_());
        }
    }

    /** Joins the integrated server: a local player in a client level; the game mode acts for the server player. */
    public void joinIntegratedServer(net.minecraft.world.entity.player.Player serverPlayer) {
        this.level = new ClientLevel(Level.f_46428_);
        this.f_91074_ = new LocalPlayer(this.level);
        this.f_91072_ = new MultiPlayerGameMode(() -> serverPlayer);
        this.serverPlayer = serverPlayer;
    }

    public boolean isClientOf(net.minecraft.world.entity.player.Player player) {
        return this.serverPlayer == player;
    }
}

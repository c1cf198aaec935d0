// Stand-in for Forge 47 SimpleChannel: only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        this.messages.put(messageType, new Message<>(index, messageType, encoder, decoder, messageConsumer));
    }

    public <M> void sendToServer(M message) {
        send(PacketDistributor.SERVER.noArg(), message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // No network: the message is encoded, decoded and handled at once on the caller's thread,
        // where Forge sends it to the target to be handled there.
        Message<M> registered = (Message<M>) this.messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Message " + message.getClass() + " is not registered on " + this.name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registered.encoder().accept(message, buf);
        M decoded = registered.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(
                target.toServer() ? PacketDistributor.localServerPlayer.get() : null);
        registered.handler().accept(decoded, () -> context);
    }
}

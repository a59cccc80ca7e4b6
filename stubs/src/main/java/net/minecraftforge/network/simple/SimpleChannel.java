// Stand-in for Forge 1.20.1's SimpleChannel: runs the handler on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    /**
     * The index is ignored here, whereas Forge writes it as the packet's discriminator.
     */
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** Fake players get nothing. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) if (player.f_8924_.m_6846_().m_11314_().contains(player)) deliver(message, null);
    }

    public <M> void sendToServer(M message) {
        var client = Minecraft.m_91087_().f_91074_.m_20148_();
        for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()) if (player.m_20148_().equals(client)) deliver(message, player);
    }

    private <M> void deliver(M message, ServerPlayer sender) {
        var type = (Message<M>) messages.get(message.getClass());
        var buffer = new FriendlyByteBuf();
        type.encoder.accept(message, buffer);
        var context = new NetworkEvent.Context(sender);
        type.handler.accept(type.decoder.apply(buffer), () -> context);
    }
}

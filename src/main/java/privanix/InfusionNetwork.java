/*
 * Sets up the mod's network channel with two messages. Sync goes from server to client with a
 * block position and that position's infusion tag, and Select goes from client to server with a
 * hand and an aspect name. register() must run before any send; it gives Sync id 0 and Select id
 * 1. sync() reaches every client tracking the position's chunk, while send() targets one player.
 */
package privanix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Sync carries a position's infusion to clients, a null tag meaning it was removed; Select carries
 * the aspect chosen in the selection screen to the server.
 */
public class InfusionNetwork {
    /**
     * Protocol version "1"; both checks accept only that exact string.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("thaumicinfusion", "main"), () -> "1", "1"::equals, "1"::equals);

    public record Sync(BlockPos pos, CompoundTag data) {
    }

    public record Select(InteractionHand hand, String aspect) {
    }

    public static void register() {
        CHANNEL.registerMessage(0, Sync.class,
                (message, buffer) -> buffer.m_130064_(message.pos()).m_130079_(message.data()),
                buffer -> new Sync(buffer.m_130135_(), buffer.m_130260_()),
                (message, context) -> {
                    // Queued with enqueueWork, so InfusionClient.receive runs on the client's main
                    // thread, not on the network thread that decoded the message.
                    context.get().enqueueWork(() -> InfusionClient.receive(message));
                    context.get().setPacketHandled(true);
                });
        CHANNEL.registerMessage(1, Select.class,
                (message, buffer) -> buffer.m_130068_(message.hand()).m_130070_(message.aspect()),
                buffer -> new Select(buffer.m_130066_(InteractionHand.class), buffer.m_130277_()),
                (message, context) -> {
                    // The sender is taken from the context before the work is queued.
                    ServerPlayer player = context.get().getSender();
                    // The choice is stored on the wand in that hand, where casts and the screen read it.
                    context.get().enqueueWork(() -> player.m_21120_(message.hand()).m_41784_()
                            .m_128359_("InfusionAspect", message.aspect()));
                    context.get().setPacketHandled(true);
                });
    }

    public static void sync(ServerLevel level, BlockPos pos, InfusionData.Entry entry) {
        // The receivers are the players tracking the chunk at pos. A null entry is sent as a null
        // tag.
        CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)),
                new Sync(pos, entry == null ? null : entry.save()));
    }

    public static void send(ServerPlayer player, BlockPos pos, InfusionData.Entry entry) {
        // Unlike sync, entry must not be null here, because save() is called on it directly.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new Sync(pos, entry.save()));
    }
}

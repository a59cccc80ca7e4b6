// Stand-in for Forge 1.20.1's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** One thread runs both sides. */
        public void enqueueWork(Runnable work) { work.run(); }
        public ServerPlayer getSender() { return sender; }
        /**
         * Does nothing here, whereas Forge's records that the packet was handled.
         */
        public void setPacketHandled(boolean handled) {}
    }
}

package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ClientPlayNetworking: the client end of a loopback to the server. */
public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    /** The far end of the loopback, set by the stand-in game. */
    public static MinecraftServer server;
    public static class_3222 player;

    /** The network handler and response sender are not used by the mod and are passed as null. */
    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.PlayChannelHandler h = ServerPlayNetworking.deliver(ServerPlayNetworking.RECEIVERS, channel);
        // The packet is handled at once inside send. Fabric API delivers it later through the
        // connection.
        if (h != null) h.receive(server, player, null, buf, null);
    }
}

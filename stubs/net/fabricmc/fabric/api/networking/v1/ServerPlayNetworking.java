package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerPlayNetworking: the server end of a loopback to the client. */
public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    /** The network handler and response sender are not used by the mod and are passed as null. */
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, Object handler, class_2540 buf, Object responseSender);
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler h = deliver(ClientPlayNetworking.RECEIVERS, channel);
        // The packet is handled at once inside send. Fabric API delivers it later through the
        // connection.
        if (h != null) h.receive(class_310.method_1551(), null, buf, null);
    }

    /** Prints the packet and returns the far end's receiver for it, or null to drop it. */
    public static <H> H deliver(Map<class_2960, H> receivers, class_2960 channel) {
        H h = receivers.get(channel);
        System.out.println("packet " + channel + (h == null ? " has no receiver, dropped" : ""));
        return h;
    }
}

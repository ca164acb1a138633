/*
 * Shared packet channel identifiers plus the server side of the exchange: the two client requests
 * carry no data and are handed to MovementServer, and the four server replies are empty packets
 * whose channel alone signals OK or DENY for each action.
 */
package me.selrora.mobilityimprovements;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class NetCommon {
    // Client => Server
    public static final class_2960 C2S_DASH = new class_2960("mobilityimprovements", "c2s_dash");
    public static final class_2960 C2S_DOUBLE_JUMP = new class_2960("mobilityimprovements", "c2s_double_jump");

    // Server => Client
    public static final class_2960 S2C_DASH_OK = new class_2960("mobilityimprovements", "s2c_dash_ok");
    public static final class_2960 S2C_DASH_DENY = new class_2960("mobilityimprovements", "s2c_dash_deny");
    public static final class_2960 S2C_DJ_OK = new class_2960("mobilityimprovements", "s2c_dj_ok");
    public static final class_2960 S2C_DJ_DENY = new class_2960("mobilityimprovements", "s2c_dj_deny");

    public static void registerServerReceivers() {
        // Receivers are called off the server thread, so the work is queued with execute to touch
        // player state on the main thread; the buffer is ignored.
        ServerPlayNetworking.registerGlobalReceiver(C2S_DASH, (server, player, handler, buf, sender) ->
                server.execute(() -> MovementServer.serverDoDash(player)));
        ServerPlayNetworking.registerGlobalReceiver(C2S_DOUBLE_JUMP, (server, player, handler, buf, sender) ->
                server.execute(() -> MovementServer.serverDoDoubleJump(player)));
    }

    public static void send(class_3222 player, class_2960 id) {
        ServerPlayNetworking.send(player, id, new class_2540(Unpooled.buffer()));
    }
}

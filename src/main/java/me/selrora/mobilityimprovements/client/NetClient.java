/*
 * Client side of the packet exchange: sendDash and sendDoubleJump post empty requests, and
 * receivers for the four server replies run their work on the client thread. A confirmed dash
 * starts the HUD cooldown from the client's own config, leaves a particle trail, swings the hand
 * and plays a sound. A confirmed double jump plays a sound, and each denial plays a quiet low
 * sound, limited per action by a client tick counter.
 */
package me.selrora.mobilityimprovements.client;

import io.netty.buffer.Unpooled;

import me.selrora.mobilityimprovements.Mobilityimprovements;
import me.selrora.mobilityimprovements.NetCommon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class NetClient {

    /**
     * Counts client ticks, so DENY_COOLDOWN_TICKS limits how often deny sounds play by game time.
     */
    private static int tickCounter = 0;
    /**
     * Starting far in the past lets the first denial always play.
     */
    private static int lastDashDenyTick = -999;
    private static int lastDjDenyTick = -999;
    /**
     * Ten ticks, half a second at 20 ticks per second, must pass between denial sounds for one
     * action.
     */
    private static final int DENY_COOLDOWN_TICKS = 10;

    public static void registerClientReceivers() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> tickCounter++);

        ClientPlayNetworking.registerGlobalReceiver(NetCommon.S2C_DASH_OK, (client, handler, buf, sender) ->
                client.execute(() -> {
                    class_746 p = class_310.method_1551().field_1724;
                    if (p == null) return;

                    // Uses the client's config value, not one sent by the server, and falls back
                    // to 40 ticks.
                    int cd = (Mobilityimprovements.CONFIG != null) ? Math.max(0, Mobilityimprovements.CONFIG.dashCooldownTicks) : 40;
                    CooldownHud.setDashCooldown(cd);

                    spawnDashParticles(p);
                    p.method_6104(p.method_6058());
                    p.method_37908().method_8396(p, p.method_24515(), class_3417.field_14550, class_3419.field_15248, 0.6f, 1.4f);
                }));

        ClientPlayNetworking.registerGlobalReceiver(NetCommon.S2C_DASH_DENY, (client, handler, buf, sender) ->
                client.execute(() -> {
                    // Example: denials at ticks 100, 105 and 110 play, stay silent, then play
                    // again, since 105 minus 100 is under 10.
                    if (tickCounter - lastDashDenyTick < DENY_COOLDOWN_TICKS) return;
                    lastDashDenyTick = tickCounter;

                    class_746 p = class_310.method_1551().field_1724;
                    if (p == null) return;
                    p.method_37908().method_8396(p, p.method_24515(), class_3417.field_15015.comp_349(), class_3419.field_15248, 0.2f, 0.5f);
                }));

        ClientPlayNetworking.registerGlobalReceiver(NetCommon.S2C_DJ_OK, (client, handler, buf, sender) ->
                client.execute(() -> {
                    class_746 p = class_310.method_1551().field_1724;
                    if (p == null) return;
                    p.method_37908().method_8396(p, p.method_24515(), class_3417.field_14706, class_3419.field_15248, 0.7f, 1.5f);
                }));

        ClientPlayNetworking.registerGlobalReceiver(NetCommon.S2C_DJ_DENY, (client, handler, buf, sender) ->
                client.execute(() -> {
                    if (tickCounter - lastDjDenyTick < DENY_COOLDOWN_TICKS) return;
                    lastDjDenyTick = tickCounter;

                    class_746 p = class_310.method_1551().field_1724;
                    if (p == null) return;
                    p.method_37908().method_8396(p, p.method_24515(), class_3417.field_15015.comp_349(), class_3419.field_15248, 0.2f, 0.5f);
                }));
    }

    public static void sendDash() {
        ClientPlayNetworking.send(NetCommon.C2S_DASH, new class_2540(Unpooled.buffer()));
    }

    public static void sendDoubleJump() {
        ClientPlayNetworking.send(NetCommon.C2S_DOUBLE_JUMP, new class_2540(Unpooled.buffer()));
    }

    /**
     * Places 12 particles on a line behind the player, stepping back (i/12)*0.8 along the look
     * direction, so from 0 to about 0.73 blocks, one block above the position with small random
     * jitter and no velocity.
     */
    private static void spawnDashParticles(class_746 p) {
        class_243 pos = p.method_19538();
        // Only the horizontal parts of this vector are used, so the trail shortens when looking
        // steeply up or down.
        class_243 dir = p.method_5828(1.0f).method_1029();
        for (int i = 0; i < 12; i++) {
            double off = (i / 12.0) * 0.8;
            double px = pos.field_1352 - dir.field_1352 * off + (p.method_6051().method_43058() - 0.5) * 0.2;
            double py = pos.field_1351 + 1.0 + (p.method_6051().method_43058() - 0.5) * 0.1;
            double pz = pos.field_1350 - dir.field_1350 * off + (p.method_6051().method_43058() - 0.5) * 0.2;
            p.method_37908().method_8406(class_2398.field_11204, px, py, pz, 0, 0, 0);
        }
    }
}

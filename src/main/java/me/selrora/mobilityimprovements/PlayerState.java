/*
 * Holds per-player movement state for the server in a weak map keyed by player, creating a State
 * on first get. At the end of every server tick, each player in each world has dashCooldown
 * lowered by one until it reaches 0, and usedDoubleJump cleared while on ground, in water or
 * climbing.
 */
package me.selrora.mobilityimprovements;

import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;

public class PlayerState {
    public static class State {
        public boolean usedDoubleJump = false;
        public int dashCooldown = 0;
    }

    private static final WeakHashMap<class_1657, State> MAP = new WeakHashMap<>();

    public static State get(class_1657 p) {
        return MAP.computeIfAbsent(p, k -> new State());
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Iterate over all online players
            server.method_3738().forEach(world -> {

                world.method_18456().forEach(p -> {
                    State s = get(p);
                    if (s.dashCooldown > 0) s.dashCooldown--;
                    if (p.method_24828() || p.method_5799() || p.method_6101()) {
                        s.usedDoubleJump = false;
                    }
                });
            });
        });
    }

}

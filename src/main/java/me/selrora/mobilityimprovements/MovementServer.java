/*
 * Checks and applies the dash and double jump on the server once a client request arrives. Each
 * action checks ground, conflict and PlayerState state, charges food through tryConsumeFood,
 * changes velocity while keeping the fall distance, and answers with an OK or DENY packet.
 * Settings are read through cfg, which falls back to fixed defaults without a loaded config.
 * PlayerState's tick handler later clears usedDoubleJump and counts dashCooldown down.
 */
package me.selrora.mobilityimprovements;

import java.util.function.ToIntFunction;

import me.selrora.mobilityimprovements.config.Config;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class MovementServer {
    // Minimum upward velocity applied by the double jump
    private static final double DOUBLE_JUMP_Y = 0.60;
    /**
     * Horizontal speed the dash sets; it replaces the current horizontal velocity rather than
     * adding to it.
     */
    private static final double DASH_SPEED   = 1.35;

    /**
     * Ground, water and climbing all count as grounded; PlayerState and MovementClient repeat this
     * same test, so they should stay in step with it.
     */
    private static boolean isOnGroundLike(class_1657 p) {
        return p.method_24828() || p.method_5799() || p.method_6101();
    }

    private static boolean isConflictingAction(class_1657 p) {
        return p.method_31549().field_7479 || p.method_6128() || p.method_5681();
    }

    /**
     * Returns the selected setting, or def when no config is loaded, e.g. a missing config gives a
     * dash cooldown of 40.
     */
    private static int cfg(ToIntFunction<Config> f, int def) {
        Config c = Mobilityimprovements.CONFIG;
        return c != null ? f.applyAsInt(c) : def;
    }

    /**
     * Creative mode and any cost of 0 or less pass without charging; otherwise it fails when food
     * is short, else deducts the cost and caps saturation at the new food level, e.g. food 6,
     * saturation 5.6 and cost 1 leave food 5 and saturation 5.
     */
    private static boolean tryConsumeFood(class_1657 p, int cost) {
        if (p.method_31549().field_7477) return true; // creative exempt
        if (cost <= 0) return true;
        class_1702 hm = p.method_7344();
        int food = hm.method_7586();
        if (food < cost) return false;
        hm.method_7580(food - cost);
        if (hm.method_7589() > hm.method_7586()) hm.method_7581(hm.method_7586());
        return true;
    }

    public static void serverDoDoubleJump(class_1657 p) {
        if (!(p instanceof class_3222 sp)) return;
        PlayerState.State s = PlayerState.get(p);

        if (isOnGroundLike(p) || isConflictingAction(p) || s.usedDoubleJump) {
            NetCommon.send(sp, NetCommon.S2C_DJ_DENY);
            return;
        }

        int foodCostDJ = Math.max(0, cfg(c -> c.hungerCostDoubleJump, 1));
        if (!tryConsumeFood(p, foodCostDJ)) {
            NetCommon.send(sp, NetCommon.S2C_DJ_DENY);
            return;
        }

        float fd = p.field_6017;
        class_243 vel = p.method_18798();
        class_243 look = p.method_5828(1.0f).method_1029();

        // A small push along the look direction is added, and vertical speed only rises: falling
        // at -0.3 becomes 0.60, while rising at 0.8 is kept.
        class_243 newVel = new class_243(vel.field_1352 + look.field_1352 * 0.15, Math.max(vel.field_1351, DOUBLE_JUMP_Y), vel.field_1350 + look.field_1350 * 0.15);
        p.method_18799(newVel);
        // Flags the new velocity as changed so it reaches the client; the saved fall distance is
        // then put back.
        p.field_6037 = true;
        p.field_6017 = fd;

        s.usedDoubleJump = true;
        NetCommon.send(sp, NetCommon.S2C_DJ_OK);
    }

    public static void serverDoDash(class_1657 p) {
        if (!(p instanceof class_3222 sp)) return;
        PlayerState.State s = PlayerState.get(p);

        int dashCd = Math.max(0, cfg(c -> c.dashCooldownTicks, 40));
        if (s.dashCooldown > 0 || isConflictingAction(p)) {
            NetCommon.send(sp, NetCommon.S2C_DASH_DENY); // on cooldown or busy
            return;
        }

        float fd = p.field_6017;
        class_243 look = p.method_5828(1.0f);
        class_243 horiz = new class_243(look.field_1352, 0, look.field_1350);

        // Looking straight up or down leaves almost no horizontal look vector, so current
        // horizontal velocity is used instead; food is spent only once a direction is found.
        if (horiz.method_1027() < 1e-4) {
            class_243 vel = p.method_18798();
            horiz = new class_243(vel.field_1352, 0, vel.field_1350);
            if (horiz.method_1027() < 1e-4) {
                NetCommon.send(sp, NetCommon.S2C_DASH_DENY); // No direction/velocity
                return;
            }
        }
        // Example: looking along (0.6, -0.8, 0) gives horizontal (0.6, 0, 0), normalised to (1, 0,
        // 0), so the dash sets x speed to 1.35.
        horiz = horiz.method_1029();

        int foodCostDash = Math.max(0, cfg(c -> c.hungerCostDash, 1));
        if (!tryConsumeFood(p, foodCostDash)) {
            NetCommon.send(sp, NetCommon.S2C_DASH_DENY); // not enough food
            return;
        }

        class_243 vel = p.method_18798();
        class_243 dash = horiz.method_1021(DASH_SPEED);
        p.method_18800(dash.field_1352, vel.field_1351, dash.field_1350);
        p.field_6037 = true;
        p.field_6017 = fd;

        // PlayerState lowers this by one per server tick, so the default of 40 blocks dashing for
        // 40 ticks.
        s.dashCooldown = dashCd; // cooldown set
        NetCommon.send(sp, NetCommon.S2C_DASH_OK);
    }
}

/*
 * Filters client input into dash and double-jump requests. At the end of each client tick it
 * advances a counter and records when the player left the ground and when the jump key was first
 * seen up in the air. It then sends at most one double-jump request per airborne span, on a fresh
 * jump press once the debounce limits pass, and a dash request on each dash key press. The server
 * still checks every request.
 */
package me.selrora.mobilityimprovements.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class MovementClient {

    private static int tickCounter = 0;
    private static boolean prevOnGround = true;

    /**
     * Holds -1 while grounded, which makes airTicks -1 and so fails the timing check.
     */
    private static int leftGroundTick = -1;
    private static int releasedTick = -1;
    private static boolean requestedDoubleJumpThisAir = false;

    // debounce
    private static final int MIN_AIR_TICKS = 6;
    private static final int MIN_TICKS_AFTER_RELEASE = 2;
    private static final double MIN_DJ_VELY = 0.05;

    public static void registerClientEvents() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 p = client.field_1724;
            tickCounter++;

            if (p == null) return;

            updateAirState(client, p);
            handleDoubleJump(client, p);
            handleDash(client, p);
        });
    }

    private static void updateAirState(class_310 client, class_746 p) {
        boolean onGround = p.method_24828() || p.method_5799() || p.method_6101();

        if (prevOnGround && !onGround) {
            leftGroundTick = tickCounter;
            releasedTick = -1;
            requestedDoubleJumpThisAir = false;
        }

        // Requiring the jump key to be seen released keeps the press that started the ground jump
        // from also counting as the second jump.
        if (!onGround && !client.field_1690.field_1903.method_1434() && releasedTick < 0 && leftGroundTick >= 0) {
            releasedTick = tickCounter;
        }

        // reset when grounded
        if (onGround) {
            leftGroundTick = -1;
            releasedTick = -1;
            requestedDoubleJumpThisAir = false;
        }

        prevOnGround = onGround;
    }

    private static boolean isConflictingAction(class_746 p) {
        return p.method_31549().field_7479 || p.method_6128() || p.method_5681();
    }

    private static void handleDoubleJump(class_310 client, class_746 p) {
        if (isConflictingAction(p))
            return;

        boolean onGround = p.method_24828() || p.method_5799() || p.method_6101();
        if (onGround)
            return;

        if (requestedDoubleJumpThisAir)
            return;

        int airTicks = (leftGroundTick >= 0) ? (tickCounter - leftGroundTick) : -1;
        int sinceRelease = (releasedTick >= 0) ? (tickCounter - releasedTick) : -1;

        boolean jumpJustPressed = client.field_1690.field_1903.method_1436();

        boolean timeOk = (airTicks >= MIN_AIR_TICKS) && (sinceRelease >= MIN_TICKS_AFTER_RELEASE);
        boolean velOk  = p.method_18798().field_1351 <= MIN_DJ_VELY;

        // Example: after leaving the ground at tick 100 and releasing jump at 103, a press at 105
        // fails with 5 air ticks, while one at 106 passes with 6 air ticks and 3 since release,
        // provided vertical speed is at most 0.05.
        if (jumpJustPressed && releasedTick >= 0 && timeOk && velOk) {
            requestedDoubleJumpThisAir = true;
            NetClient.sendDoubleJump();
        }
    }

    private static void handleDash(class_310 client, class_746 p) {
        if (Keybinds.DASH_KEY.method_1436() && !isConflictingAction(p)) {
            NetClient.sendDash();
        }
    }
}

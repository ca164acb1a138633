/*
 * Checks the rules the features rest on: when a dash is refused and what it costs, when the double
 * jump is requested, the server's own checks on packets, how often the deny click plays, HUD
 * hiding and the fallback on a broken config. Most tests run a child game; one drives StandInGame
 * inside this JVM so it can call NetClient directly.
 */
package me.selrora.mobilityimprovements;

import static me.selrora.mobilityimprovements.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import me.selrora.mobilityimprovements.client.NetClient;

import net.fabricmc.loader.StandInGame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the jobs rest on. */
class RulesTest {
    @TempDir Path dir;

    @Test
    void dashDeniesAndCosts() throws Exception {
        config(dir, "{\"hungerCostDash\": 3}");
        String out = play(dir, "set flying true", "press 67", "tick", "set flying false", "set gliding true", "press 67", "tick",
                "set gliding false", "set swimming true", "press 67", "tick", "set swimming false",
                "set food 2", "set saturation 2", "press 67", "tick", "status",
                "set food 20", "set look 90 0", "press 67", "tick", "status",
                "set look 0 0", "set food 5", "set saturation 5", "press 67", "tick", "status",
                "tick 40", "set creative true", "press 67", "tick", "status");
        // Only two presses end in a server deny. Food 5 minus the cost of 3 leaves 2, and
        // saturation 5 is cut to 2.0 to match; in creative the dash still moves but food stays 2.
        assertEquals(2, count(out, "s2c_dash_deny"));
        // Denies cost nothing; saturation is capped at the new food level; creative pays nothing.
        assertEquals(java.util.List.of("velocity 0.000 0.000 0.000 food 2 saturation 2.0 fall 0.0",
                "velocity 0.000 0.000 0.000 food 20 saturation 2.0 fall 0.0",
                "velocity 0.000 0.000 1.350 food 2 saturation 2.0 fall 0.0",
                "velocity 0.000 0.000 1.350 food 2 saturation 2.0 fall 0.0"),
                out.lines().filter(l -> l.startsWith("velocity")).toList());
    }

    @Test
    void doubleJumpIsRequestedOncePerAirtimeNearTheApex() throws Exception {
        String out = play(dir, "press 32", "set ground false", "tick 10", "press 32", "tick", "status",
                "release 32", "tick 2", "set velocity 0 0.3 0", "press 32", "tick", "status",
                "release 32", "set velocity 0 0 0", "set ground true", "tick", "set ground false", "tick 3", "press 32", "tick", "status",
                "release 32", "tick 6", "press 32", "tick", "status",
                "release 32", "tick 2", "set velocity 0 -0.1 0", "press 32", "tick", "status",
                "release 32", "set ground true", "tick", "set ground false", "tick 7", "set velocity 0 -0.1 0", "press 32", "tick");
        // Each status line adds | and each double_jump line adds J, placing requests among the six
        // presses: only the fourth and sixth ask, the fifth being in the same airtime as the
        // fourth and the sixth coming after a new landing.
        String seq = out.lines().filter(l -> l.contains("double_jump") || l.startsWith("velocity"))
                .map(l -> l.startsWith("velocity") ? "|" : "J").collect(Collectors.joining());
        assertEquals("|||J||J", seq);
        assertEquals(2, count(out, "s2c_dj_ok"));
    }

    /** The server checks again what a client could skip. */
    @Test
    void serverDeniesWhatTheClientShouldNotSend() throws Exception {
        // StandInGame runs here in the test's own working directory, not the temporary one, so a
        // config file left there is removed to get default settings.
        Files.deleteIfExists(Path.of("config", "mobilityimprovements.json"));
        PrintStream console = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Packets are printed to System.out, so it is captured here and restored in finally even
        // if a call throws.
        System.setOut(new PrintStream(buf, true));
        try {
            StandInGame game = new StandInGame();
            for (String state : new String[] {"ground", "water", "climbing"}) {
                game.run("set " + state + " true");
                // Calling NetClient directly sends the packet whatever the player's state, so only
                // the server's checks decide the reply.
                NetClient.sendDoubleJump();
                game.run("set " + state + " false");
            }
            game.run("set ground false");
            // Two requests in one airtime: the expected replies show the first allowed and the
            // second denied.
            NetClient.sendDoubleJump();
            NetClient.sendDoubleJump();
            for (String state : new String[] {"flying", "gliding", "swimming"}) {
                game.run("set " + state + " true");
                NetClient.sendDash();
                game.run("set " + state + " false");
            }
        } finally {
            System.setOut(console);
        }
        String seq = buf.toString().lines().filter(l -> l.contains("s2c_")).map(l -> l.substring(l.indexOf("s2c_") + 4))
                .collect(Collectors.joining(" "));
        assertEquals("dj_deny dj_deny dj_deny dj_ok dj_deny dash_deny dash_deny dash_deny", seq);
    }

    @Test
    void denyClickAtMostOncePerTenTicks() throws Exception {
        // All three presses fall inside the 40-tick cooldown: ticks 2, 5 and 16. Tick 5 is within
        // ten ticks of the click in tick 2, so it stays silent; tick 16 clicks again.
        String out = play(dir, "press 67", "tick", "press 67", "tick", "tick 2", "press 67", "tick", "tick 10", "press 67", "tick");
        assertEquals(3, count(out, "s2c_dash_deny"));
        assertEquals(2, count(out, "ui.button.click"));
    }

    @Test
    void hudHiddenByF1OrConfig() throws Exception {
        String out = play(dir, "press 67", "tick", "f1", "hud", "f1", "menu", "menu 1 false", "menu save", "hud",
                "menu 1 true", "menu save", "hud");
        // The leading newline counts only lines that start with fill. F1 hides the first draw and
        // the config toggle the second, so only the last draw gives its two fills.
        assertEquals(2, count(out, "\nfill "));
    }

    @Test
    void unreadableConfigFallsBackToDefaults() throws Exception {
        Path file = config(dir, "{not json");
        // The screen lists the value in effect, so 40 shows defaults were loaded, while the broken
        // file itself is left unchanged.
        assertTrue(play(dir, "menu").contains("3. Dash Cooldown (ticks) = 40"));
        assertEquals("{not json", Files.readString(file));
    }
}

/*
 * Runs each feature end to end in a child game and checks the printed trace: a config value
 * reaching the server, the dash key binding, dash and double-jump movement and sounds, the server
 * cooldown, the HUD bar, the default config file and the config screen. Each test gets an empty
 * temporary game directory, so a config file exists only where a test writes one.
 */
package me.selrora.mobilityimprovements;

import static me.selrora.mobilityimprovements.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import me.selrora.mobilityimprovements.config.Config;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job, each through the stand-in game, which loads the mod as Fabric does. */
class JobsTest {
    @TempDir Path dir;

    @Test
    void serverStartLoadsConfigAndRegistersReceivers() throws Exception {
        config(dir, "{\"hungerCostDash\": 3}");
        // Food starts at 20 (the default cost of 1 leaves 19 in dash), so 17 shows the configured
        // cost of 3 was charged.
        assertTrue(play(dir, "press 67", "tick", "status").contains("food 17"));
    }

    @Test
    void clientStartBindsDashToConfiguredKey() throws Exception {
        config(dir, "{\"dashDefaultKey\": 68}");
        // The status line precedes c2s_dash only if pressing 67 sent nothing, so with a count of
        // one this shows key 68 replaced the default.
        String out = play(dir, "press 67", "tick", "status", "press 68", "tick", "hud");
        assertEquals(1, count(out, "c2s_dash"));
        assertTrue(out.indexOf("velocity") < out.indexOf("c2s_dash"), out);
        assertTrue(out.contains("swing main_hand") && out.contains("Dash CD:"), out);
    }

    @Test
    void dash() throws Exception {
        String out = play(dir, "set look 0 0", "press 67", "tick", "status");
        assertTrue(out.contains("sound minecraft:entity.ender_dragon.flap players"), out);
        // Yaw and pitch 0 give a dash of 1.35 along Z only, and the default cost of 1 takes food
        // from 20 to 19.
        assertTrue(out.contains("velocity 0.000 0.000 1.350 food 19"), out);
        // Particles trail behind the player (Z 0), up to 0.73 back, give or take 0.1 of jitter.
        double[] z = out.lines().filter(l -> l.startsWith("particle")).mapToDouble(l -> Double.parseDouble(l.split(" ")[4])).toArray();
        assertEquals(12, z.length);
        for (double v : z) assertTrue(v <= 0.1 && v >= -0.84, out);
    }

    @Test
    void doubleJump() throws Exception {
        // The jump starts on the ground, the key is released over six airborne ticks, then a press
        // while falling at -0.1 asks for the double jump; the server accepts, leaving 0.6 up and
        // 0.15 along Z.
        String out = play(dir, "press 32", "set ground false", "tick", "release 32", "tick 6", "set velocity 0 -0.1 0", "press 32", "tick", "status");
        assertTrue(out.contains("packet mobilityimprovements:s2c_dj_ok\nsound minecraft:entity.player.attack.sweep"), out);
        assertTrue(out.contains("velocity 0.000 0.600 0.150 food 19"), out);
    }

    @Test
    void serverTickRunsDownDashCooldown() throws Exception {
        // The dash is in tick 1 with a 40-tick cooldown; the press in tick 40 is denied and the
        // one in tick 41 allowed.
        String out = play(dir, "press 67", "tick", "tick 38", "press 67", "tick", "press 67", "tick");
        assertEquals(2, count(out, "s2c_dash_ok"));
        assertTrue(out.indexOf("s2c_dash_deny") < out.lastIndexOf("s2c_dash_ok"), out);
    }

    @Test
    void cooldownHudShowsReadiness() throws Exception {
        String out = play(dir, "press 67", "tick 20", "hud");
        // With the default cooldown half run, the 100-wide bar is centred on the 320-wide screen
        // (110 to 210) and filled to 160; y 188 is the height 240 minus the default hudYOffset 52.
        assertTrue(out.contains("fill 110 188 210 194 88000000\nfill 110 188 160 194 ccffffff\ntext \"Dash CD: 1.0s\" 121 178"), out);
    }

    @Test
    void configFileIsCreatedWithDefaults() throws Exception {
        play(dir, "quit");
        String json = Files.readString(dir.resolve("config/mobilityimprovements.json"));
        // JSON trees are compared, so key order and spacing don't matter, but the file must hold
        // exactly the default fields.
        assertEquals(new Gson().toJsonTree(new Config()), JsonParser.parseString(json));
    }

    @Test
    void configScreenEditsAndSaves() throws Exception {
        // 500 is refused as above 0..200, 20 is taken and saved, so two dashes 21 ticks apart both
        // succeed.
        String out = play(dir, "menu", "menu 3 500", "menu 3 20", "menu save", "press 67", "tick 20", "press 67", "tick");
        assertTrue(out.contains("3. Dash Cooldown (ticks) = 40 (default 40, 0..200)") && out.contains("6. Dash Default Key"), out);
        assertTrue(out.contains("refused"), out);
        assertEquals(2, count(out, "s2c_dash_ok"));
        assertTrue(Files.readString(dir.resolve("config/mobilityimprovements.json")).contains("\"dashCooldownTicks\": 20"));
    }
}

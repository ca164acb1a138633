package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft with Fabric Loader, the host of this mod: loads the entrypoints named in
 * fabric.mod.json, makes a server and a client joined by the networking loopback, then plays the
 * commands read from standard input (listed in README) until quit.
 */
public class StandInGame {
    private final class_310 client = class_310.method_1551();
    private final ModMenuApi modMenu;
    private final MinecraftServer server;
    private final class_3222 serverPlayer;
    private ClothConfigScreen menu;
    private final List<ConfigEntry<?>> menuEntries = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) game.run(line);
    }

    public StandInGame() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader r = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object o : create(entrypoints, "main")) ((ModInitializer) o).onInitialize();
        for (Object o : create(entrypoints, "client")) ((ClientModInitializer) o).onInitializeClient();
        modMenu = (ModMenuApi) create(entrypoints, "modmenu").get(0);

        class_3218 world = new class_3218();
        serverPlayer = new class_3222(world);
        world.method_18456().add(serverPlayer);
        server = new MinecraftServer(world);
        client.field_1724 = new class_746(new class_1937());
        ClientPlayNetworking.server = server;
        ClientPlayNetworking.player = serverPlayer;
    }

    private static List<Object> create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        List<Object> list = new ArrayList<>();
        // Each entrypoint must be a plain class name with a no-argument constructor; Fabric Loader
        // also accepts Class::member references, which this stub can't load.
        for (JsonElement e : entrypoints.getAsJsonArray(name)) list.add(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance());
        return list;
    }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "press", "release" -> class_304.onKey(Integer.parseInt(a[1]), a[0].equals("press"));
                case "tick" -> {
                    for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
                }
                case "set" -> {
                    set(serverPlayer, a);
                    set(client.field_1724, a);
                }
                case "status" -> {
                    class_243 v = serverPlayer.method_18798();
                    // + 0.0 turns -0.0 into 0.0.
                    System.out.printf("velocity %.3f %.3f %.3f food %d saturation %.1f fall %.1f%n", v.field_1352 + 0.0, v.field_1351 + 0.0,
                            v.field_1350 + 0.0, serverPlayer.method_7344().method_7586(), serverPlayer.method_7344().method_7589(), serverPlayer.field_6017);
                }
                // The HUD gets a fixed 320 by 240 area and tickDelta 1.0, unlike Minecraft, where
                // the size follows the scaled window and tickDelta is the real partial tick.
                case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(320, 240), 1.0f);
                case "f1" -> System.out.println((client.field_1690.field_1842 ^= true) ? "hud hidden" : "hud shown");
                case "menu" -> menu(a);
                case "" -> { }
                default -> System.out.println("unknown command: " + a[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("bad command or value: " + line.trim() + " (" + e.getMessage() + ")");
        }
    }

    /** Client tick, server tick, then the server player's changed velocity goes to the client. */
    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // Client and server tick once each, one after the other on one thread; in Minecraft the
        // integrated server runs on its own thread, not in lockstep with the client.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        if (serverPlayer.field_6037) {
            client.field_1724.method_18799(serverPlayer.method_18798());
            serverPlayer.field_6037 = false;
        }
    }

    private static void set(class_1657 p, String[] a) {
        switch (a[1]) {
            case "ground" -> p.onGround = bool(a[2]);
            case "water" -> p.touchingWater = bool(a[2]);
            case "climbing" -> p.climbing = bool(a[2]);
            case "flying" -> p.method_31549().field_7479 = bool(a[2]);
            case "gliding" -> p.fallFlying = bool(a[2]);
            case "swimming" -> p.swimming = bool(a[2]);
            case "creative" -> p.method_31549().field_7477 = bool(a[2]);
            case "food" -> p.method_7344().method_7580(Integer.parseInt(a[2]));
            case "saturation" -> p.method_7344().method_7581(Float.parseFloat(a[2]));
            case "fall" -> p.field_6017 = Float.parseFloat(a[2]);
            case "velocity" -> p.method_18800(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "look" -> {
                float pitch = Float.parseFloat(a[2]);
                p.yaw = Float.parseFloat(a[3]);
                p.pitch = pitch;
            }
            default -> throw new IllegalArgumentException("nothing called " + a[1] + " to set");
        }
    }

    private static boolean bool(String s) {
        if (!s.equals("true") && !s.equals("false")) throw new IllegalArgumentException("not true or false");
        return s.equals("true");
    }

    /** menu opens the config screen; menu N VALUE, menu reset N and menu save act on it. */
    private void menu(String[] a) {
        if (a.length == 1) {
            // Mod Menu passes the current screen as the parent; this stub passes null.
            menu = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null);
            menuEntries.clear();
            System.out.println(menu.title);
            for (ConfigCategory c : menu.categories) {
                System.out.println("[" + c.name + "]");
                for (ConfigEntry<?> e : c.entries) {
                    menuEntries.add(e);
                    System.out.println(menuEntries.size() + ". " + e);
                }
            }
        } else if (menu == null) {
            System.out.println("no config screen open: type menu");
        } else if (a[1].equals("save")) {
            menu.save();
            System.out.println("saved");
        } else if (a[1].equals("reset")) {
            ConfigEntry<?> e = menuEntries.get(Integer.parseInt(a[2]) - 1);
            e.resetToDefault();
            System.out.println(e);
        } else {
            ConfigEntry<?> e = menuEntries.get(Integer.parseInt(a[1]) - 1);
            String why = e.edit(a[2]);
            System.out.println(why == null ? e.toString() : "refused: " + why);
        }
    }
}

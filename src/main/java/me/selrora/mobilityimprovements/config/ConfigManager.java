/*
 * Loads the settings from a JSON file named after the mod id in Fabric Loader's config directory,
 * and writes them back with the same Gson instance. loadOrCreate writes a default file on first
 * run and falls back to fresh defaults on an I/O or JSON parse error. save creates the directory
 * first and reports write failures on standard error instead of throwing, so neither call can stop
 * the game.
 */
package me.selrora.mobilityimprovements.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import me.selrora.mobilityimprovements.Mobilityimprovements;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    /**
     * Pretty printing puts each setting on its own indented line of the file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(Mobilityimprovements.MOD_ID + ".json");
    }

    /**
     * Reads the config file, or writes one with defaults when it is missing. An unreadable file is
     * left as it is and defaults are used; settings missing from the file keep their defaults.
     */
    public static Config loadOrCreate() {
        Path file = file();
        if (Files.notExists(file)) {
            Config cfg = new Config();
            // The defaults are written so the file exists from the first run; if that write fails,
            // save only logs it and the defaults are still returned.
            save(cfg);
            return cfg;
        }
        try (Reader r = Files.newBufferedReader(file)) {
            Config cfg = GSON.fromJson(r, Config.class);
            // Gson gives null for an empty file, so an empty file also yields defaults.
            return cfg != null ? cfg : new Config();
        } catch (IOException | JsonParseException e) {
            System.err.println("[" + Mobilityimprovements.MOD_ID + "] Could not read " + file + ", using defaults: " + e.getMessage());
            return new Config();
        }
    }

    public static void save(Config cfg) {
        Path file = file();
        try {
            // createDirectories does nothing when the folder already exists and makes it on a
            // fresh install.
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file)) {
                GSON.toJson(cfg, w);
            }
        } catch (IOException e) {
            System.err.println("[" + Mobilityimprovements.MOD_ID + "] Could not write " + file + ": " + e.getMessage());
        }
    }
}

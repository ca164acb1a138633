/*
 * Test helpers. play starts StandInGame in a child JVM with this test's classpath and the given
 * directory as working directory, sends the commands on standard input and returns all it printed,
 * errors included. config writes the config file a run will read, and count tallies matches in
 * that output.
 */
package me.selrora.mobilityimprovements;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Plays the stand-in game in a process of its own, in the given game directory. */
final class Game {
    static String play(Path dir, String... commands) throws Exception {
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.StandInGame")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            // Closing the stream ends the game's input, which also ends its read loop when no quit
            // is sent.
            in.write(String.join("\n", commands).getBytes());
        }
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    static Path config(Path dir, String json) throws Exception {
        Path file = Files.createDirectories(dir.resolve("config")).resolve("mobilityimprovements.json");
        Files.writeString(file, json);
        return file;
    }

    static int count(String out, String text) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "ab ab"
        // split on "ab" gives three pieces, a count of 2.
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}

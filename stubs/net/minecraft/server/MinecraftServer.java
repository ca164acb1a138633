package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3218;

/** Stand-in for Minecraft's MinecraftServer: its worlds; tasks run at once on the one thread. */
public class MinecraftServer {
    private final List<class_3218> worlds;

    public MinecraftServer(class_3218... worlds) {
        this.worlds = List.of(worlds);
    }

    public Iterable<class_3218> method_3738() { return worlds; }

    public void execute(Runnable task) { task.run(); }
}

package net.minecraft;

/** Stand-in for Minecraft's MinecraftClient; tasks run at once on the one thread. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }
}

package net.minecraft;

/** Stand-in for Minecraft's SoundEvents: the three the mod plays. */
public class class_3417 {
    public static final class_3414 field_14550 = of("entity.ender_dragon.flap");
    public static final class_3414 field_14706 = of("entity.player.attack.sweep");
    public static final class_6880<class_3414> field_15015 = new class_6880<>(of("ui.button.click"));

    private static class_3414 of(String path) {
        return new class_3414(new class_2960("minecraft", path));
    }
}

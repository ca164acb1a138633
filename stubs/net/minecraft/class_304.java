package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's KeyBinding; a binding listens to its key from construction on. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    /** A key going down or up, by GLFW code; called by the stand-in game. */
    public static void onKey(int code, boolean down) {
        // Every binding on this code takes the press, while Minecraft keeps one binding per key.
        for (class_304 k : ALL) {
            if (k.code != code) continue;
            if (down) k.timesPressed++;
            k.pressed = down;
        }
    }

    public boolean method_1434() { return pressed; }

    /** True once for each press, consuming it. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}

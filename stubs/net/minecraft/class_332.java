package net.minecraft;

/** Stand-in for Minecraft's DrawContext; what it draws goes to the console. */
public class class_332 {
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08x%n", x1, y1, x2, y2, color);
    }

    /**
     * Prints text and position only, ignoring color and shadow, where Minecraft draws the text.
     */
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %d %d%n", text, x, y);
    }
}

package net.minecraft;

/** Stand-in for Minecraft's World; sounds and particles go to the console. */
public class class_1937 {
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound.id() + " " + category + " " + volume + " " + pitch);
    }

    public void method_8406(class_2960 particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf("particle %s %.3f %.3f %.3f%n", particle, x, y, z);
    }
}

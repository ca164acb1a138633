package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes; a particle type stands as its id. */
public class class_2398 {
    public static final class_2960 field_11204 = new class_2960("minecraft", "cloud");
}

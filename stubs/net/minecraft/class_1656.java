package net.minecraft;

/** Stand-in for Minecraft's PlayerAbilities: flying and creativeMode. */
public class class_1656 {
    public boolean field_7479;
    public boolean field_7477;
}

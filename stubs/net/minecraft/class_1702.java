package net.minecraft;

/** Stand-in for Minecraft's HungerManager: food level and saturation. */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public int method_7586() { return foodLevel; }
    public void method_7580(int food) { foodLevel = food; }
    public float method_7589() { return saturationLevel; }
    public void method_7581(float saturation) { saturationLevel = saturation; }
}

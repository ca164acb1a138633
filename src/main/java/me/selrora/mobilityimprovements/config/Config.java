package me.selrora.mobilityimprovements.config;

/**
 * The mod's settings, stored as JSON by ConfigManager; the defaults are the ones the config screen
 * names.
 */
public class Config {
    public boolean hudEnabled = true;
    public int hudYOffset = 52;
    /**
     * 40 ticks is two seconds at 20 ticks a second. The config screen allows 0..200.
     */
    public int dashCooldownTicks = 40;
    public int hungerCostDash = 1;
    public int hungerCostDoubleJump = 1;
    // GLFW key code; 67 is 'C'.
    public int dashDefaultKey = 67;
}

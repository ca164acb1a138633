package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerEntity: the state the mod reads and changes, set by the stand-in
 * game's set command. No physics: velocity changes only when set.
 */
public class class_1657 {
    public boolean onGround = true, touchingWater, climbing, fallFlying, swimming;
    public float pitch, yaw;
    public float field_6017;
    public boolean field_6037;
    private class_243 velocity = new class_243(0, 0, 0);
    private final class_243 pos = new class_243(0, 64, 0);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    private final class_5819 random = new class_5819();
    private final class_1937 world;

    public class_1657(class_1937 world) {
        this.world = world;
    }

    public boolean method_24828() { return onGround; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_6101() { return climbing; }
    public boolean method_6128() { return fallFlying; }
    public boolean method_5681() { return swimming; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hunger; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public class_243 method_19538() { return pos; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350)); }
    public class_1937 method_37908() { return world; }
    public class_1268 method_6058() { return class_1268.field_5808; }
    /**
     * Only prints here, where Minecraft starts the arm-swing animation.
     */
    public void method_6104(class_1268 hand) { System.out.println("swing " + hand); }
    public class_5819 method_6051() { return random; }

    /** Look vector from pitch and yaw in degrees. */
    public class_243 method_5828(float tickDelta) {
        // The tickDelta argument is ignored here, unlike Minecraft, which blends pitch and yaw
        // between ticks with it.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
}

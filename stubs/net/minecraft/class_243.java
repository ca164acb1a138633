package net.minecraft;

/** Stand-in for Minecraft's Vec3d. */
public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    /** Unit vector, or zero for a vector too short to give a direction. */
    public class_243 method_1029() {
        double len = Math.sqrt(method_1027());
        return len < 1e-4 ? new class_243(0, 0, 0) : method_1021(1 / len);
    }

    public class_243 method_1021(double f) {
        return new class_243(field_1352 * f, field_1351 * f, field_1350 * f);
    }
}

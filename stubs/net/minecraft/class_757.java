// Stand-in for Minecraft's game renderer (class_757): a pinhole camera at the player's eyes, looking level along its yaw.
package net.minecraft;

public class class_757 {
    private static final double EYE_HEIGHT = 1.62;
    private static final double FAR_PLANE = 512.0;
    /**
     * Fixed at 70°, Minecraft's default; the real one follows the FOV option.
     */
    private static final double TAN_HALF_FOV = Math.tan(Math.toRadians(70.0 / 2));

    // x and y from -1 to 1 across the screen (y up); z in (0, 1) only in front of the camera and nearer than the far plane
    public class_243 method_70778(class_243 point) {
        class_746 player = class_310.method_1551().field_1724;
        double yaw = Math.toRadians(player.yaw);
        double dx = point.field_1352 - player.x;
        double dy = point.field_1351 - player.y - EYE_HEIGHT;
        double dz = point.field_1350 - player.z;
        double depth = -Math.sin(yaw) * dx + Math.cos(yaw) * dz;
        double right = -Math.cos(yaw) * dx - Math.sin(yaw) * dz;
        double aspect = (double) class_310.WIDTH / class_310.HEIGHT;
        return new class_243(right / (depth * TAN_HALF_FOV * aspect), dy / (depth * TAN_HALF_FOV), depth / FAR_PLANE);
    }
}

// Stand-in for Minecraft's block position (class_2338); its components are its x, y and z getters.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public double method_10262(class_2338 other) {
        double dx = method_10263 - other.method_10263;
        double dy = method_10264 - other.method_10264;
        double dz = method_10260 - other.method_10260;
        return dx * dx + dy * dy + dz * dz;
    }
}

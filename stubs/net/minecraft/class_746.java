// Stand-in for Minecraft's client player (class_746): a position and a yaw.
package net.minecraft;

public class class_746 {
    public double x;
    public double y;
    public double z;
    public float yaw;

    public class_2338 method_24515() {
        return new class_2338(method_31477(), method_31478(), method_31479());
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }
}

// Stand-in for the Minecraft client (class_310): options, player, world, renderers and the open screen.
package net.minecraft;

public class class_310 {
    /**
     * Fixed at 427x240 here, whereas Minecraft uses the window's scaled size.
     */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }
}

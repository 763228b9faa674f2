// Stand-in for Minecraft's widget (class_339): bounds, text and the active flag; draws itself as one line.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    private final String kind;
    private int x;
    private int y;
    private int width;
    private int height;

    protected class_339(String kind) {
        this.kind = kind;
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    protected abstract String text();

    void onClick() {
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Prints one line instead of drawing pixels.
     */
    void render(class_332 context, boolean focused) {
        context.calls.add(String.format("%s \"%s\" %d,%d %dx%d %s%s", kind, text(), x, y, width, height,
                field_22763 ? "active" : "inactive", focused ? " focused" : ""));
    }
}

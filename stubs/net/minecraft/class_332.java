// Stand-in for Minecraft's draw context (class_332): records each draw call as one line, colours as ARGB hex.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    /**
     * Records a line instead of drawing, whereas Minecraft renders the text with a shadow.
     */
    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        calls.add(String.format("text \"%s\" %d,%d #%08x", text, x, y, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String literal = text.literal();
        method_25303(textRenderer, literal, centerX - textRenderer.method_1727(literal) / 2, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d %d,%d #%08x", x1, y1, x2, y2, color));
    }

    public void method_51738(int x1, int x2, int y, int color) {
        calls.add(String.format("hline %d-%d %d #%08x", x1, x2, y, color));
    }
}

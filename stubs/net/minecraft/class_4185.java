// Stand-in for Minecraft's button (class_4185), which is its own builder here: a click runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_2561 message;
    private final PressAction onPress;

    private class_4185(class_2561 message, PressAction onPress) {
        super("button");
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, PressAction onPress) {
        return new class_4185(message, onPress);
    }

    /**
     * Bounds that are never set stay zero here, so the button takes no clicks; Minecraft's builder
     * defaults to 150x20.
     */
    public class_4185 method_46434(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    @Override
    protected String text() {
        return message.literal();
    }

    @Override
    void onClick() {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }
}

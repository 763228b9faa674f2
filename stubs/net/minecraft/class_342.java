// Stand-in for Minecraft's text field (class_342): text up to its max length.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super("field");
        setBounds(x, y, width, height);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected String text() {
        return text;
    }

    void type(char character) {
        if (text.length() < maxLength) {
            text += character;
        }
    }

    /**
     * There is no cursor here, so backspace always removes the last character, unlike Minecraft's
     * field.
     */
    void backspace() {
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
    }
}

// Stand-in for Minecraft's screen (class_437): keeps its widgets and hands them clicks, typing and keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_310 field_22787;
    public class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.focused = null;
        this.method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_48265(class_339 child) {
        focused = child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_339 child : children) {
            child.render(context, child == focused);
        }
    }

    /**
     * Replaces Minecraft's blurred background with a flat translucent fill.
     */
    public void method_52752(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.field_22763 && child.contains(click.comp_4798(), click.comp_4799())) {
                focused = child;
                child.onClick();
                return true;
            }
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public void keyPressed(int key) {
        // Escape always closes here, whereas Minecraft's screen first checks shouldCloseOnEsc.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
        } else if (key == GLFW.GLFW_KEY_BACKSPACE && focused instanceof class_342 field) {
            field.backspace();
        }
    }

    public void charTyped(char character) {
        if (focused instanceof class_342 field) {
            field.type(character);
        }
    }
}

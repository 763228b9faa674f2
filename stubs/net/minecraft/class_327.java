// Stand-in for Minecraft's text renderer (class_327): a fixed advance per character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        // Every character is 6 wide, unlike Minecraft's proportional font.
        return text.length() * 6;
    }
}

/*
 * Validates, converts and reads waypoint colours: text such as "r, g, b" that passes
 * isValidRgbColor becomes a lowercase "#rrggbb" string in rgbToHex, and parseColor reads that
 * string back as an opaque ARGB int.
 */
package com.example.fpsmod;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class WaypointColors {
    private static final int DEFAULT_COLOR = 0xFF00FF00;

    private WaypointColors() {
    }

    public static boolean isValidRgbColor(String text) {
        // The -1 limit keeps trailing empty parts, so "1,2," splits into three parts and then
        // fails the digit check.
        String[] parts = text.split(",", -1);
        if (parts.length != 3) {
            return false;
        }
        for (String part : parts) {
            String value = part.trim();
            if (!value.matches("\\d{1,3}") || Integer.parseInt(value) > 255) {
                return false;
            }
        }
        return true;
    }

    public static String rgbToHex(String text) {
        int rgb = 0;
        for (String part : text.split(",")) {
            // Each byte shifts in from the right: "12,34,56" gives 0x0c, then 0x0c22, then
            // 0x0c2238, printed as "#0c2238".
            rgb = rgb << 8 | Integer.parseInt(part.trim());
        }
        return String.format(Locale.ROOT, "#%06x", rgb);
    }

    public static int parseColor(String hex) {
        if (!hex.matches("#[0-9a-fA-F]{6}")) {
            return DEFAULT_COLOR;
        }
        return 0xFF000000 | Integer.parseInt(hex.substring(1), 16);
    }
}

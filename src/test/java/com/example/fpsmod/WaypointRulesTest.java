/*
 * Checks the mod's rules without the game loop. It covers colour validation and conversion, the
 * metre to kilometre switch in DistanceFormatter, and WaypointStore's round trip through
 * config/waypoints.json, including a blank colour and unreadable JSON.
 */
package com.example.fpsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class WaypointRulesTest {
    @Test
    void coloursAreThreeBytesWrittenAsHexAndReadAsOpaqueArgb() {
        assertTrue(WaypointColors.isValidRgbColor("0, 255, 0"));
        assertTrue(WaypointColors.isValidRgbColor("12,34,56"));
        // Empty text, two or four parts, a value above 255, a minus sign and letters are each
        // refused.
        for (String invalid : List.of("", "1, 2", "1, 2, 3, 4", "256, 0, 0", "-1, 0, 0", "a, b, c")) {
            assertFalse(WaypointColors.isValidRgbColor(invalid), invalid);
        }
        assertEquals("#0c2238", WaypointColors.rgbToHex("12,34,56"));
        assertEquals(0xFF0C2238, WaypointColors.parseColor("#0c2238"));
        assertEquals(0xFF00FF00, WaypointColors.parseColor("red"));
    }

    @Test
    void distancesFromAThousandBlocksAreKilometres() {
        assertEquals("999m", DistanceFormatter.format(999));
        assertEquals("1.0km", DistanceFormatter.format(1000));
    }

    @Test
    void storeReadsBackWhatItWroteAndReadsBadFilesSafely() throws IOException {
        Path file = Path.of("config", "waypoints.json");
        Waypoint home = new Waypoint("Home", new class_2338(1, -2, 3), "#123abc", "minecraft:the_end");
        Files.deleteIfExists(file);
        WaypointStore.load();
        WaypointStore.addWaypoint(home);
        // Loading again rereads the disk, so this shows that addWaypoint saved.
        WaypointStore.load();
        assertEquals(List.of(home), WaypointStore.getWaypoints());

        // A blank colour is read back as the default green.
        Files.writeString(file, "[{\"name\":\"Blank\",\"color\":\" \"}]");
        WaypointStore.load();
        assertEquals("#00ff00", WaypointStore.getWaypoint(0).color());

        Files.writeString(file, "not json");
        // Unparsable JSON loads as an empty list, and the next save first keeps the old text in
        // waypoints.json.bak.
        WaypointStore.load();
        assertEquals(0, WaypointStore.size());
        WaypointStore.addWaypoint(home);
        assertEquals("not json", Files.readString(file.resolveSibling("waypoints.json.bak")));
    }
}

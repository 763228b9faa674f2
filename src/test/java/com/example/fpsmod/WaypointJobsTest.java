/*
 * Drives the whole mod through StandInGame. Each test seeds config/waypoints.json or leaves it
 * out, starts the game, and feeds it key, click, type, player and render commands. It then checks
 * the draw calls printed by the last command or the JSON the mod saved. Expected positions follow
 * the fixed 427 by 240 screen and six pixels per character.
 */
package com.example.fpsmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.StandInGame;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each job as a player does it: the stand-in game starts the mod from fabric.mod.json and plays its commands.
class WaypointJobsTest {
    private static final Path FILE = Path.of("config", "waypoints.json");
    private static final String OVERWORLD = "minecraft:overworld";
    private static final String NETHER = "minecraft:the_nether";
    private static final String A = waypoint("A", 0, 64, 5, "#ff0000", OVERWORLD);
    private static final String B = waypoint("B", 10, 70, -5, "#0000ff", NETHER);
    /**
     * The title is centred: 427 / 2 = 213, minus half of 9 characters at 6 pixels (27), gives x
     * 186.
     */
    private static final String LIST_TITLE = "text \"Waypoints\" 186,20 #ffffffff";
    private static final String ADD = "click 140 215";
    /**
     * Delete and Edit are drawn 64x20 at 181,206 and 251,206, so y 215 lands inside each.
     */
    private static final String DELETE = "click 210 215";
    private static final String EDIT = "click 280 215";
    private static final String SAVE = "click 150 160";

    @BeforeEach
    void removeSavedWaypoints() throws IOException {
        // start writes the file only when it is given waypoints, so without this a file left by an
        // earlier test would be loaded.
        Files.deleteIfExists(FILE);
    }

    private static String waypoint(String name, int x, int y, int z, String color, String dimension) {
        return String.format("{\"name\":\"%s\",\"x\":%d,\"y\":%d,\"z\":%d,\"color\":\"%s\",\"dimension\":\"%s\"}",
                name, x, y, z, color, dimension);
    }

    private static void start(String... waypoints) throws Exception {
        if (waypoints.length > 0) {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, "[" + String.join(",", waypoints) + "]");
        }
        StandInGame.start();
    }

    /**
     * Only the last command's printed lines are returned, so checks end with render.
     */
    private static List<String> play(String... lines) {
        List<String> printed = List.of();
        for (String line : lines) {
            printed = StandInGame.run(line);
        }
        return printed;
    }

    private static void assertStored(String... waypoints) throws IOException {
        // Parsed trees are compared, so spacing in the file does not matter, though array order
        // does.
        JsonElement expected = JsonParser.parseString("[" + String.join(",", waypoints) + "]");
        assertEquals(expected, JsonParser.parseString(Files.readString(FILE)));
    }

    @Test
    void startLoadsSavedWaypointsAndRegistersTheHudAndTheMKey() throws Exception {
        start(waypoint("Home", 0, 64, 10, "#ff0000", OVERWORLD));
        assertTrue(play("render").contains("text \"Home\" 193,123 #ffff0000"));
        assertTrue(play("key m", "render").contains("text \"Home\" 101,52 #ffff0000"));
    }

    @Test
    void mOpensTheListAndEscapeClosesIt() throws Exception {
        start();
        assertTrue(play("key m", "render").contains(LIST_TITLE));
        assertEquals(List.of(), play("key escape", "render"));
    }

    @Test
    void addSavesANamedWaypointWithAValidColourAtThePlayer() throws Exception {
        start();
        // The clicks after the first Save still go to the name field at y 70 and the colour field
        // at y 110, so Save with an empty name must leave the form open.
        play("player 3.7 70 -2.2 0 " + NETHER, "key m", ADD, SAVE, "click 150 70", "type Home", "click 150 110");
        for (int i = 0; i < "0, 255, 0".length(); i++) {
            play("key backspace");
        }
        // "255, 0" has only two parts, so Save is refused: the title stays, centred at 213 - 36 =
        // 177, and no file is written.
        assertTrue(play("type 255, 0", SAVE, "render").contains("text \"Add Waypoint\" 177,20 #ffffffff"));
        assertFalse(Files.exists(FILE));

        List<String> list = play("click 150 110", "type , 0", SAVE, "render");
        assertTrue(list.containsAll(List.of(LIST_TITLE, "text \"Home\" 101,52 #ffff0000", "text \"0m\" 313,52 #ffffffff")));
        // The player's 3.7 and -2.2 are floored to blocks 3 and -3, and 255, 0, 0 is stored as
        // #ff0000.
        assertStored(waypoint("Home", 3, 70, -3, "#ff0000", NETHER));
        assertTrue(play(ADD, "click 260 160", "render").contains(LIST_TITLE));
    }

    @Test
    void editShowsTheSelectedWaypointAndReplacesItInPlace() throws Exception {
        start(A, B);
        List<String> form = play("key m", "click 200 70", EDIT, "render");
        assertTrue(form.containsAll(List.of("field \"B\" 103,60 220x20 active focused", "field \"0, 0, 255\" 103,100 220x20 active")));
        play("key backspace", "type C", SAVE);
        // C takes B's place at index 1, with B's position, colour and dimension kept.
        assertStored(A, waypoint("C", 10, 70, -5, "#0000ff", NETHER));
    }

    @Test
    void deleteRemovesTheSelectedRowUntilTheListIsEmpty() throws Exception {
        start(A, B);
        // Click y 70 hits the second row (rows are 18 high from y 47), so B is removed and the
        // highlight returns to A's row, 47 to 65.
        assertTrue(play("key m", "click 200 70", DELETE, "render").contains("fill 95,47 331,65 #55ffffff"));
        assertStored(A);
        List<String> empty = play(DELETE, "render");
        // Delete keeps focus from its click, and both buttons turn inactive once no row is left.
        assertTrue(empty.containsAll(List.of("button \"Delete\" 181,206 64x20 inactive focused", "button \"Edit\" 251,206 64x20 inactive")));
        assertStored();
    }

    @Test
    void listRowsShowEachNameInItsColourWithItsDistanceOrDimension() throws Exception {
        start(waypoint("Near", 0, 64, 30, "#ff0000", OVERWORLD), waypoint("Far", 0, 64, 1500, "#0000ff", OVERWORLD),
                waypoint("Hell", 0, 64, 0, "#ffffff", NETHER), waypoint("Moon", 0, 64, 0, "#ffffff", "mymod:moon"));
        // Distance and dimension texts all end at x 325, for example 307 + 3 × 6 for "30m". 1500
        // blocks show as "1.5km", the Nether gets a name and an unknown id is shown as it is.
        assertTrue(play("key m", "render").containsAll(List.of(
                "text \"Near\" 101,52 #ffff0000", "text \"30m\" 307,52 #ffffffff",
                "text \"Far\" 101,70 #ff0000ff", "text \"1.5km\" 295,70 #ffffffff",
                "text \"Nether\" 289,88 #ffffffff", "text \"mymod:moon\" 265,106 #ffffffff")));
    }

    @Test
    void hudDrawsWaypointsInFrontInThisDimensionUnlessHidden() throws Exception {
        start(waypoint("Home", 0, 64, 10, "#ff0000", OVERWORLD), waypoint("Hell", 0, 64, 10, "#ffffff", NETHER));
        assertEquals(List.of("text \"Home\" 193,123 #ffff0000", "text \"10m\" 196,133 #ffff0000"), play("render"));
        // With yaw 0 the camera looks toward +z, so from z 20 the waypoint at z 10 has negative
        // depth and nothing is drawn.
        assertEquals(List.of(), play("player 0 64 20", "render"));
        // F1 with no screen open hides the HUD.
        assertEquals(List.of(), play("player 0 64 0", "key f1", "render"));
    }
}

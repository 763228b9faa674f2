/*
 * Keeps one static in-memory waypoint list mirrored to waypoints.json in Fabric's config
 * directory. load replaces the list from disk. Every add, update and remove rewrites the whole
 * file right away through StoredWaypoint, a flat JSON form. A file that cannot be read or parsed
 * is moved aside to waypoints.json.bak, leaving the list empty until the next save writes a new
 * file.
 */
package com.example.fpsmod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public final class WaypointStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE_PATH = FabricLoader.getInstance().getConfigDir().resolve("waypoints.json");
    /**
     * The screens' selection indices are positions in this list, and getWaypoints hands out a
     * read-only view of it that reflects later changes.
     */
    private static final List<Waypoint> WAYPOINTS = new ArrayList<>();

    private WaypointStore() {
    }

    public static void load() {
        // The list is cleared first so that a repeated load does not duplicate entries.
        WAYPOINTS.clear();
        if (!Files.exists(FILE_PATH)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(FILE_PATH)) {
            StoredWaypoint[] waypoints = GSON.fromJson(reader, StoredWaypoint[].class);
            // fromJson parses the whole array before the loop, so a parse error leaves the list
            // empty rather than partly filled.
            if (waypoints == null || waypoints.length == 0) {
                return;
            }

            for (StoredWaypoint stored : waypoints) {
                // Null array entries are skipped; missing coordinate keys keep the int default of
                // 0.
                if (stored != null) {
                    WAYPOINTS.add(stored.toWaypoint());
                }
            }
        } catch (IOException | JsonParseException ignored) {
            try {
                // REPLACE_EXISTING overwrites any earlier backup, and a failed move is ignored.
                Files.move(FILE_PATH, FILE_PATH.resolveSibling("waypoints.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException notMoved) {
            }
        }
    }

    public static void addWaypoint(Waypoint waypoint) {
        WAYPOINTS.add(waypoint);
        save();
    }

    public static List<Waypoint> getWaypoints() {
        return Collections.unmodifiableList(WAYPOINTS);
    }

    public static Waypoint getWaypoint(int index) {
        if (index < 0 || index >= WAYPOINTS.size()) {
            return null;
        }
        return WAYPOINTS.get(index);
    }

    /**
     * An out-of-range index returns without changing anything or writing the file.
     */
    public static void updateWaypoint(int index, Waypoint waypoint) {
        if (index < 0 || index >= WAYPOINTS.size()) {
            return;
        }
        WAYPOINTS.set(index, waypoint);
        save();
    }

    public static void removeWaypoint(int index) {
        if (index < 0 || index >= WAYPOINTS.size()) {
            return;
        }
        WAYPOINTS.remove(index);
        save();
    }

    public static int size() {
        return WAYPOINTS.size();
    }

    public static void save() {
        try {
            // If the directory cannot be created, the save is abandoned and the in-memory list
            // keeps its changes.
            Files.createDirectories(FILE_PATH.getParent());
        } catch (IOException ignored) {
            return;
        }

        // The converted snapshot is built before the writer opens, which truncates the existing
        // file; write errors are ignored.
        List<StoredWaypoint> waypoints = WAYPOINTS.stream().map(StoredWaypoint::fromWaypoint).toList();
        try (Writer writer = Files.newBufferedWriter(FILE_PATH)) {
            GSON.toJson(waypoints, writer);
        } catch (IOException ignored) {
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class StoredWaypoint {
        String name;
        int x;
        int y;
        int z;
        String color;
        String dimension;

        static StoredWaypoint fromWaypoint(Waypoint waypoint) {
            StoredWaypoint stored = new StoredWaypoint();
            stored.name = waypoint.name();
            stored.x = waypoint.pos().method_10263();
            stored.y = waypoint.pos().method_10264();
            stored.z = waypoint.pos().method_10260();
            stored.color = waypoint.color();
            stored.dimension = waypoint.dimension();
            return stored;
        }

        Waypoint toWaypoint() {
            // A missing or blank colour becomes "#00ff00"; name and dimension are passed through
            // as read, so a missing key gives null.
            String resolvedColor = color == null || color.isBlank() ? "#00ff00" : color;
            return new Waypoint(name, new class_2338(x, y, z), resolvedColor, dimension);
        }
    }
}

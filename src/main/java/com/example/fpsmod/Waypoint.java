/*
 * Immutable waypoint value holding a name, a class_2338 position, a colour string and a dimension
 * id string. Changes are made by building copies, and dimensionName turns the id into the label
 * shown in the list screen.
 */
package com.example.fpsmod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public record Waypoint(String name, class_2338 pos, String color, String dimension) {
    public static String dimensionId(class_1937 world) {
        // The HUD and the list compare stored ids against this exact string form.
        return world.method_27983().method_29177().toString();
    }

    public Waypoint withName(String updatedName) {
        return new Waypoint(updatedName, pos, color, dimension);
    }

    public Waypoint withColor(String updatedColor) {
        return new Waypoint(name, pos, updatedColor, dimension);
    }

    /**
     * Three ids get fixed labels and any other id is returned unchanged; for example,
     * "minecraft:the_nether" gives "Nether".
     */
    public String dimensionName() {
        return switch (dimension) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            default -> dimension;
        };
    }
}

/*
 * Form for adding a waypoint (editingWaypoint null) or editing one, with a name field and an "r,
 * g, b" colour field. Save checks the input, turns the colour into WaypointColors.rgbToHex form
 * and either appends a waypoint at the player's current coordinates and dimension or replaces the
 * one at editingIndex, keeping its position and dimension. It then opens a fresh WaypointScreen.
 * Cancel returns to the parent screen instead. Each frame redraws a swatch and hex label from the
 * colour field's current text.
 */
package com.example.fpsmod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WaypointEditScreen extends class_437 {
    private final class_437 parent;
    /**
     * This is -1 when WaypointScreen opens the form through Add, and it is only read when
     * editingWaypoint is non-null.
     */
    private final int editingIndex;
    private final Waypoint editingWaypoint;
    private class_342 nameField;
    private class_342 colorField;

    public WaypointEditScreen(class_437 parent, int editingIndex, Waypoint editingWaypoint) {
        super(class_2561.method_43470(editingWaypoint == null ? "Add Waypoint" : "Edit Waypoint"));
        this.parent = parent;
        this.editingIndex = editingIndex;
        this.editingWaypoint = editingWaypoint;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int formWidth = 220;
        int left = centerX - formWidth / 2;

        // The returned field references are kept because save and the render method read their
        // text later.
        this.nameField = this.method_37063(new class_342(this.field_22793, left, 60, formWidth, 20, class_2561.method_43470("Name")));
        this.nameField.method_1880(64);
        this.nameField.method_1852(this.editingWaypoint == null ? "" : this.editingWaypoint.name());

        this.colorField = this.method_37063(new class_342(this.field_22793, left, 100, formWidth, 20, class_2561.method_43470("RGB")));
        this.colorField.method_1880(15);
        // A stored colour is converted back to "r, g, b" text so that it passes the same
        // isValidRgbColor check when saved again; new waypoints start from "0, 255, 0".
        this.colorField.method_1852(this.editingWaypoint == null ? "0, 255, 0" : toRgbString(this.editingWaypoint.color()));

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> this.save())
                .method_46434(left, 150, 106, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
                .method_46434(left + 114, 150, 106, 20)
                .method_46431());

        this.method_48265(this.nameField);
    }

    private void save() {
        // A new waypoint takes its coordinates and dimension from field_1724 and field_1687, so
        // without them Save does nothing and the form stays open.
        if (this.field_22787 == null || this.field_22787.field_1724 == null || this.field_22787.field_1687 == null) {
            return;
        }

        String name = this.nameField.method_1882().trim();
        String color = this.colorField.method_1882().trim();

        // On an empty name or invalid colour text the method returns and the form stays open; the
        // render method then shows "Invalid RGB".
        if (name.isEmpty() || !WaypointColors.isValidRgbColor(color)) {
            return;
        }

        // The stored colour is the rgbToHex result, not the typed text, so every saved entry uses
        // one format.
        String normalizedColor = WaypointColors.rgbToHex(color);
        Waypoint waypoint = this.editingWaypoint == null
                ? new Waypoint(
                        name,
                        new class_2338(this.field_22787.field_1724.method_31477(), this.field_22787.field_1724.method_31478(), this.field_22787.field_1724.method_31479()),
                        normalizedColor,
                        Waypoint.dimensionId(this.field_22787.field_1687)
                )
                : new Waypoint(name, this.editingWaypoint.pos(), normalizedColor, this.editingWaypoint.dimension());

        if (this.editingWaypoint == null) {
            WaypointStore.addWaypoint(waypoint);
        } else {
            WaypointStore.updateWaypoint(this.editingIndex, waypoint);
        }

        // A new list screen is opened rather than the parent, so it rebuilds from the store and
        // its init selects the first row.
        this.field_22787.method_1507(new WaypointScreen());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_52752(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
        context.method_25303(this.field_22793, "Name", this.field_22789 / 2 - 110, 48, 0xFFFFFFFF);
        context.method_25303(this.field_22793, "Color RGB (r, g, b)", this.field_22789 / 2 - 110, 88, 0xFFFFFFFF);

        String rgbText = this.colorField.method_1882().trim();
        // The colour text is checked again every frame, so the swatch follows typing live and
        // falls back to 0xFF222222 while the text is invalid.
        int previewColor = WaypointColors.isValidRgbColor(rgbText)
                ? WaypointColors.parseColor(WaypointColors.rgbToHex(rgbText))
                : 0xFF222222;
        int previewX = this.field_22789 / 2 - 32;
        int previewY = 136;
        int previewSize = 12;

        context.method_25303(this.field_22793, "Preview", this.field_22789 / 2 - 110, previewY, 0xFFFFFFFF);
        context.method_25294(previewX, previewY, previewX + previewSize, previewY + previewSize, previewColor);
        // The border sits one pixel outside the swatch on every side, hence the offsets of -1 and
        // the size of 12+2=14.
        drawBorder(context, previewX - 1, previewY - 1, previewSize + 2, previewSize + 2, 0xFFFFFFFF);

        context.method_25303(
                this.field_22793,
                WaypointColors.isValidRgbColor(rgbText) ? WaypointColors.rgbToHex(rgbText) : "Invalid RGB",
                previewX + previewSize + 8,
                138,
                0xFFFFFFFF
        );
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    /**
     * Draws four one-pixel strips (top, bottom, left, right) with method_25294; for example, x=10
     * and width=14 put the right strip at x 23 to 24.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y, x + 1, y + height, color);
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Only the low three bytes are read, so any high byte is dropped; for example, 0x1234AB gives
     * red 0x12, green 0x34 and blue 0xAB, returned as "18, 52, 171".
     */
    private static String toRgbString(String hexColor) {
        int color = WaypointColors.parseColor(hexColor);
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        return red + ", " + green + ", " + blue;
    }

    /**
     * Cancel calls this, returning to the same parent instance with its selection unchanged.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }
}

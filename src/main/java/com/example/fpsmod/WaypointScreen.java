/*
 * List of stored waypoints in 18-pixel rows starting at y 48, with Add, Delete and Edit buttons
 * beneath. selectedIndex is shared by the click handler, the buttons and the render pass.
 * refreshButtons enables Delete and Edit only while that index points at an existing entry. Each
 * row shows the name in the waypoint's colour and, on the right, either its distance or, when the
 * distance cannot be computed, its dimension label.
 */
package com.example.fpsmod;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WaypointScreen extends class_437 {
    private static final int LIST_TOP = 48;
    private static final int ROW_HEIGHT = 18;
    /**
     * A value of -1 means nothing is selected; it is also the value used after the last waypoint
     * is deleted.
     */
    private int selectedIndex = -1;
    private class_4185 deleteButton;
    private class_4185 editButton;

    public WaypointScreen() {
        super(class_2561.method_43470("Waypoints"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int buttonY = this.field_22790 - 34;

        // Add passes this screen as parent with -1 and null, which puts the form into add mode.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add"), button -> {
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new WaypointEditScreen(this, -1, null));
                    }
                })
                .method_46434(centerX - 102, buttonY, 64, 20)
                .method_46431());

        this.deleteButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
                    if (this.selectedIndex >= 0) {
                        WaypointStore.removeWaypoint(this.selectedIndex);
                        // After removal the selection keeps its index unless it fell off the end;
                        // for example, deleting row 2 of 3 moves it to 1, and deleting the only
                        // row gives size-1 = -1.
                        if (this.selectedIndex >= WaypointStore.size()) {
                            this.selectedIndex = WaypointStore.size() - 1;
                        }
                        this.refreshButtons();
                    }
                })
                .method_46434(centerX - 32, buttonY, 64, 20)
                .method_46431());

        this.editButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit"), button -> {
                    // getWaypoint returns null for -1 or any other out-of-range index, so Edit
                    // does nothing without a selection.
                    Waypoint selected = WaypointStore.getWaypoint(this.selectedIndex);
                    if (selected != null && this.field_22787 != null) {
                        this.field_22787.method_1507(new WaypointEditScreen(this, this.selectedIndex, selected));
                    }
                })
                .method_46434(centerX + 38, buttonY, 64, 20)
                .method_46431());

        if (WaypointStore.size() > 0) {
            this.selectedIndex = 0;
        }
        // refreshButtons dereferences both button fields, so it runs only after they are assigned
        // above.
        this.refreshButtons();
    }

    private void refreshButtons() {
        boolean hasSelection = this.selectedIndex >= 0 && this.selectedIndex < WaypointStore.size();
        this.deleteButton.field_22763 = hasSelection;
        this.editButton.field_22763 = hasSelection;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Buttons get the click first; only unhandled clicks reach the row hit-test.
        if (super.method_25402(click, doubled)) {
            return true;
        }

        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int listLeft = this.field_22789 / 2 - 120;
        int listRight = this.field_22789 / 2 + 120;
        int listBottom = this.field_22790 - 48;

        // These bounds match those computed in the render method, so a click lands on the same
        // rows that are drawn.
        if (mouseX < listLeft || mouseX > listRight || mouseY < LIST_TOP || mouseY > listBottom) {
            return false;
        }

        // The row index is found by integer division; for example, mouseY 80 gives (80-48)/18 =
        // 1.77, which truncates to row 1.
        int index = (int) ((mouseY - LIST_TOP) / ROW_HEIGHT);
        if (index >= 0 && index < WaypointStore.size()) {
            this.selectedIndex = index;
            this.refreshButtons();
            return true;
        }

        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_52752(context);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);

        int listLeft = this.field_22789 / 2 - 120;
        int listRight = this.field_22789 / 2 + 120;
        int listBottom = this.field_22790 - 48;

        // The translucent panel starts 10 pixels above the first row.
        context.method_25294(listLeft, LIST_TOP - 10, listRight, listBottom, 0x88000000);
        context.method_51738(listLeft, listRight - 1, LIST_TOP - 2, 0xFFFFFFFF);
        context.method_51738(listLeft, listRight - 1, listBottom, 0xFFFFFFFF);

        List<Waypoint> waypoints = WaypointStore.getWaypoints();
        for (int i = 0; i < waypoints.size(); i++) {
            int rowY = LIST_TOP + i * ROW_HEIGHT;
            // Rows stop once the next one would cross listBottom, and any waypoints past that
            // point are not drawn.
            if (rowY + ROW_HEIGHT > listBottom) {
                break;
            }

            if (i == this.selectedIndex) {
                context.method_25294(listLeft + 2, rowY - 1, listRight - 2, rowY + ROW_HEIGHT - 1, 0x55FFFFFF);
            }

            Waypoint waypoint = waypoints.get(i);
            int color = WaypointColors.parseColor(waypoint.color());
            String distance = this.formatDistanceForList(waypoint);
            context.method_25303(
                    this.field_22793,
                    waypoint.name(),
                    listLeft + 8,
                    rowY + 4,
                    color
            );
            // The distance text is right-aligned 8 pixels inside listRight by subtracting its
            // measured width.
            context.method_25303(
                    this.field_22793,
                    distance,
                    listRight - 8 - this.field_22793.method_1727(distance),
                    rowY + 4,
                    0xFFFFFFFF
            );
        }

        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    /**
     * Returns the dimension label when there is no player or world, or when the waypoint is in
     * another dimension; otherwise it returns the distance rounded to whole blocks and formatted.
     */
    private String formatDistanceForList(Waypoint waypoint) {
        class_310 client = this.field_22787;

        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            return waypoint.dimensionName();
        }

        if (!waypoint.dimension().equals(Waypoint.dimensionId(client.field_1687))) {
            return waypoint.dimensionName();
        }

        int distance = (int) Math.round(Math.sqrt(waypoint.pos().method_10262(client.field_1724.method_24515())));
        return DistanceFormatter.format(distance);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

/*
 * Client start-up: loads the stored waypoints, then registers a HUD element and an end-of-tick
 * handler. The HUD callback runs every frame. It takes the player's block position and dimension
 * id and walks WaypointStore's list, skipping waypoints in other dimensions. It projects each
 * remaining waypoint to the screen and draws its name above its distance in the waypoint's colour.
 * The tick handler opens a new WaypointScreen from the key binding registered in the static field.
 */
package com.example.fpsmod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FpsModClient implements ClientModInitializer {
    private static final class_2960 WAYPOINT_HUD_ID = class_2960.method_60655(FpsMod.MOD_ID, "waypoint_hud");
    /**
     * Registration happens in the static initializer, so the binding exists once the class loads,
     * before onInitializeClient runs; its default key is GLFW_KEY_M.
     */
    private static final class_304 OPEN_WAYPOINTS_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.fpsmod.open_waypoints",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_M,
            class_304.class_11900.method_74698(class_2960.method_60655(FpsMod.MOD_ID, "waypoints"))
    ));

    @Override
    public void onInitializeClient() {
        // Loading comes first so the HUD's first frame already reads the stored list rather than
        // an empty one.
        WaypointStore.load();

        HudElementRegistry.addLast(WAYPOINT_HUD_ID, (context, tickCounter) -> renderWaypoints(context));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop repeats for as long as method_1436 keeps returning true within one
            // tick, and each pass sets a fresh WaypointScreen.
            while (OPEN_WAYPOINTS_KEY.method_1436()) {
                client.method_1507(new WaypointScreen());
            }
        });
    }

    private static void renderWaypoints(class_332 context) {
        class_310 client = class_310.method_1551();

        // Both field_1724 and field_1687 are dereferenced below, so the frame draws nothing until
        // both exist or while field_1842 is set.
        if (client.field_1690.field_1842 || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // Player position and dimension id are computed once per frame, outside the loop, and
        // shared by every waypoint.
        class_2338 playerPos = client.field_1724.method_24515();
        String currentDimension = Waypoint.dimensionId(client.field_1687);

        for (Waypoint waypoint : WaypointStore.getWaypoints()) {
            // Dimension ids are compared as exact strings, so they must use the same format that
            // Waypoint.dimensionId produced when the waypoint was saved.
            if (!waypoint.dimension().equals(currentDimension)) {
                continue;
            }

            // The square root of method_10262's result is rounded to whole blocks; for example, a
            // result of 2 gives 1.414, which rounds to "1m".
            int distance = (int) Math.round(Math.sqrt(waypoint.pos().method_10262(playerPos)));
            String nameLine = waypoint.name();
            String distanceLine = DistanceFormatter.format(distance);
            // The label anchor sits 0.5, 0.8 and 0.5 above the stored integer coordinates on each
            // axis.
            class_243 worldPos = new class_243(
                    waypoint.pos().method_10263() + 0.5,
                    waypoint.pos().method_10264() + 0.8,
                    waypoint.pos().method_10260() + 0.5
            );
            class_243 projected = client.field_1773.method_70778(worldPos);

            // Skip points behind the camera or beyond the far plane
            if (projected.field_1350 <= 0.0 || projected.field_1350 >= 1.0) {
                continue;
            }

            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();
            // This maps projected x from -1..1 onto 0..width, and y likewise with an inverted
            // sign; for example, x=0.2 with width 400 gives (0.1+0.5)*400=240, and y=0.2 with
            // height 300 gives (0.5-0.1)*300=120.
            int screenX = (int) Math.round((projected.field_1352 * 0.5 + 0.5) * screenWidth);
            int screenY = (int) Math.round((0.5 - projected.field_1351 * 0.5) * screenHeight);

            // The bounds are inclusive, so a point exactly on the right or bottom edge is still
            // drawn.
            if (screenX < 0 || screenX > screenWidth || screenY < 0 || screenY > screenHeight) {
                continue;
            }

            int textColor = WaypointColors.parseColor(waypoint.color());
            int nameWidth = client.field_1772.method_1727(nameLine);
            int distanceWidth = client.field_1772.method_1727(distanceLine);

            // Each line is centred on screenX by subtracting half its own width (integer
            // division), and the name sits 10 pixels above the distance line.
            context.method_25303(
                    client.field_1772,
                    nameLine,
                    screenX - nameWidth / 2,
                    screenY - 10,
                    textColor
            );
            context.method_25303(
                    client.field_1772,
                    distanceLine,
                    screenX - distanceWidth / 2,
                    screenY,
                    textColor
            );
        }
    }
}

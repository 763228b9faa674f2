// Stand-in for Fabric API's HUD element registry: the stand-in game draws the elements kept here each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public final class HudElementRegistry {
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    public interface HudElement {
        void render(class_332 context, Object tickCounter);
    }

    public static void addLast(class_2960 id, HudElement element) {
        // The id is ignored here; Fabric API keeps elements by it.
        ELEMENTS.add(element);
    }
}

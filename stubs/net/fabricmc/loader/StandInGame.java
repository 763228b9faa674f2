// Stand-in for the Minecraft client run by Fabric Loader: loads the mod's entrypoints from fabric.mod.json,
// then runs one command a line from standard input, each followed by one client tick.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_11909;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public final class StandInGame {
    private static final Map<String, Integer> KEYS = Map.of(
            "m", GLFW.GLFW_KEY_M, "escape", GLFW.GLFW_KEY_ESCAPE, "backspace", GLFW.GLFW_KEY_BACKSPACE, "f1", GLFW.GLFW_KEY_F1);

    private StandInGame() {
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(line).forEach(System.out::println);
        }
    }

    // A fresh client with the player at 0 64 0 in the overworld, then each main and each client entrypoint.
    public static void start() throws IOException, ReflectiveOperationException {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudElementRegistry.ELEMENTS.clear();
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        run("player 0 64 0 0 minecraft:overworld");

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(StandInGame.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a bare class name and both lists must be present, whereas Fabric
        // Loader also accepts entry objects with a value and an adapter, and a missing list.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    // Runs one command, then one client tick; gives back the lines it prints.
    public static List<String> run(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String[] words = line.trim().split("\\s+");
        List<String> printed = new ArrayList<>();
        switch (words[0]) {
            case "key" -> {
                int key = KEYS.get(words[1]);
                if (screen != null) {
                    screen.keyPressed(key);
                } else {
                    client.field_1690.field_1842 ^= key == GLFW.GLFW_KEY_F1;
                    KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.code == key).forEach(class_304::press);
                }
            }
            case "type" -> {
                if (screen != null) {
                    line.trim().substring(4).trim().chars().forEach(character -> screen.charTyped((char) character));
                }
            }
            case "click" -> {
                if (screen != null) {
                    screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2])), false);
                }
            }
            case "player" -> {
                class_746 player = client.field_1724;
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
                if (words.length > 4) {
                    player.yaw = Float.parseFloat(words[4]);
                }
                if (words.length > 5) {
                    String[] dimension = words[5].split(":");
                    client.field_1687 = new class_1937(class_2960.method_60655(dimension[0], dimension[1]));
                }
            }
            case "render" -> {
                class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
                HudElementRegistry.ELEMENTS.forEach(element -> element.render(context, null));
                if (screen != null) {
                    screen.method_25394(context, 0, 0, 0.0F);
                }
                printed = context.calls;
            }
            default -> printed.add("unknown command: " + line);
        }
        // Exactly one client tick follows each command, whereas the real client ticks on a clock,
        // twenty times a second.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        return printed;
    }
}

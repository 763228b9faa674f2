/*
 * Entry point with no start-up work of its own; MOD_ID is the first argument the client code
 * passes to class_2960.method_60655.
 */
package com.example.fpsmod;

import net.fabricmc.api.ModInitializer;

public class FpsMod implements ModInitializer {
    public static final String MOD_ID = "fpsmod";

    @Override
    public void onInitialize() {
    }
}

/*
 * Turns a whole-number distance into a short label: plain metres below 1000 and kilometres with
 * one decimal from 1000 up.
 */
package com.example.fpsmod;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(int blocks) {
        // A negative input also takes this branch, so -5 gives "-5m".
        if (blocks < 1000) {
            return blocks + "m";
        }
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is; for example,
        // 1240 gives 1.24, which formats as "1.2km".
        return String.format(Locale.ROOT, "%.1fkm", blocks / 1000.0);
    }
}

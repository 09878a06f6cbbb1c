/*
 * Reads system properties through reflection on android.os.SystemProperties and uses the first
 * ROMS entry whose property is set. Every getName or getVersion call repeats the whole search;
 * nothing is cached.
 */
package com.eltalin.common.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * The maker's system on top of Android (MIUI, EMUI, ...) and its version, read from the system
 * properties each one sets; "unknown" where none is found.
 */
public class ROM {

    private static final String UNKNOWN = "unknown";

    // system property naming the version, and the system's name
    private static final String[][] ROMS = {
            {"ro.miui.ui.version.name", "MIUI"},
            {"ro.build.version.emui", "EMUI"},
            {"ro.build.version.opporom", "ColorOS"},
            {"ro.vivo.os.version", "FuntouchOS"},
            {"ro.smartisan.version", "SmartisanOS"},
            {"ro.build.display.id", "Flyme"},
    };

    public static String getName() {
        String[] rom = find();
        return rom == null ? Build.MANUFACTURER : rom[1];
    }

    public static String getVersion() {
        String[] rom = find();
        return rom == null ? UNKNOWN : getProp(rom[0]);
    }

    private static String[] find() {
        for (String[] rom : ROMS) {
            String value = getProp(rom[0]);
            // The last entry's property is not specific to one system, so it counts only when its
            // value contains "flyme", ignoring case.
            if (value.length() > 0 && (!"Flyme".equals(rom[1]) || value.toLowerCase().contains("flyme"))) {
                return rom;
            }
        }
        return null;
    }

    private static String getProp(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            // Any reflection failure or missing property gives "", which find() treats as not set.
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}

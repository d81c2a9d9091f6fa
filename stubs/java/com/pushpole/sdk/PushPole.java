package com.pushpole.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the PushPole push-notification SDK, which no registry serves. It registers no
 * device with any push service: initialize() gives this install an id of its own, kept in
 * the app's preferences, which getId() returns once initialised.
 */
public final class PushPole {

    private static final String PREFS = "pushpole";

    private PushPole() {
    }

    public static void initialize(Context context, boolean showDialog) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
    }

    public static boolean isPushPoleInitialized(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).contains("id");
    }

    public static String getId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("id", "");
    }
}

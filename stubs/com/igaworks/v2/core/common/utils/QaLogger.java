package com.igaworks.v2.core.common.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's QA logger (no registry serves it): writes to android.util.Log at the
 * given priority; the QA server it would also report to is not rebuilt.
 */
public class QaLogger {

    public static void log(Context context, String tag, String message, int priority, boolean qaOnly) {
        Log.println(priority, tag, message);
    }

    public static void logJson(String tag, JSONObject json, String title) {
        try {
            Log.d(tag, title + ": " + (json == null ? "null" : json.toString(2)));
        } catch (JSONException e) {
            Log.d(tag, title + ": " + json);
        }
    }
}

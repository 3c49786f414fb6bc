package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player, the host of the plug-in (Unity can't be had here). It keeps the
 * activity that the player started and logs and keeps each message sent to the game's scripts.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    /** Each message as "gameObject.method(message)", oldest first. */
    public static final List<String> messages = new ArrayList<String>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        Log.d("UnityPlayer", line);
        messages.add(line);
    }
}

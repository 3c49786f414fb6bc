/*
 * In-app event with NORMAL priority in the IN_APP_EVENT group. It adds a name, a timestamp and a
 * category that EventBus passes with the data to each in-app listener. Name and timestamp are
 * fixed at construction, while category is public and can be reassigned.
 */
package com.igaworks.v2.core.eventbus.event;

import org.json.JSONObject;

public class InAppEvent extends Event {

    public InAppCategory category;
    private String name;
    private long timestamp;

    public InAppEvent(String name, JSONObject data, long timestamp, InAppCategory category) {
        super(EventPriority.NORMAL, EventGroup.IN_APP_EVENT, data);
        this.name = name;
        this.timestamp = timestamp;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public enum InAppCategory {
        CUSTOM,
        ABX_LOGIN,
        ABX_COMMERCE,
        ABX_DEEPLINK,
        ABX_GAME,
        ABX_COMMON
    }
}

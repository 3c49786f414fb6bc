/*
 * Base event for the bus, holding a priority, a group that dispatch switches on to choose
 * listeners, and a JSON payload, all as public mutable fields.
 */
package com.igaworks.v2.core.eventbus.event;

import org.json.JSONObject;

public class Event {

    public EventPriority priority;
    public EventGroup group;
    public JSONObject data;

    public Event(EventPriority priority, EventGroup group, JSONObject data) {
        this.priority = priority;
        this.group = group;
        this.data = data;
    }

    public enum EventGroup {
        ACTIVITY_LIFECYCLE,
        ABX_COMMON_EVENT,
        IN_APP_EVENT
    }

    public enum EventPriority {
        NORMAL,
        HIGH
    }
}

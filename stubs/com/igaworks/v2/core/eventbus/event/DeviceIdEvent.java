package com.igaworks.v2.core.eventbus.event;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's device id event (no registry serves it): an ABX_COMMON_EVENT that
 * carries a device id's type and value.
 */
public class DeviceIdEvent extends Event {

    private final String idType;
    private final String idValue;

    public DeviceIdEvent(String idType, String idValue) {
        super(EventPriority.NORMAL, EventGroup.ABX_COMMON_EVENT, new JSONObject());
        this.idType = idType;
        this.idValue = idValue;
    }

    public String getIdType() { return idType; }

    public String getIdValue() { return idValue; }
}

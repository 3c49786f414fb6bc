/*
 * Carries a resumed or paused Activity through the event bus. It is always created with HIGH
 * priority in the ACTIVITY_LIFECYCLE group, which dispatch relies on when it casts events of that
 * group to this type.
 */
package com.igaworks.v2.core.eventbus.event;

import android.app.Activity;

import org.json.JSONObject;

public class ActivityLifecycleEvent extends Event {

    private Activity activity;
    private LifecycleState state;

    public ActivityLifecycleEvent(Activity activity, LifecycleState state, JSONObject data) {
        super(EventPriority.HIGH, EventGroup.ACTIVITY_LIFECYCLE, data);
        this.state = state;
        this.activity = activity;
    }

    public LifecycleState getState() {
        return state;
    }

    public Activity getActivity() {
        return activity;
    }

    public enum LifecycleState {
        ON_RESUME,
        ON_PAUSE
    }

}

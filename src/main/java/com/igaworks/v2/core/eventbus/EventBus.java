/*
 * Routes SDK events to listeners registered under string ids, with separate maps for activity
 * lifecycle, in-app event and user id listeners. dispatch picks a map from the event's group,
 * casts the event to the matching subclass and calls every listener in that map. Device id events
 * are only logged. Registration keeps the first listener for each id, and this class offers no way
 * to remove one.
 */
package com.igaworks.v2.core.eventbus;

import android.app.Activity;
import android.util.Log;

import com.igaworks.v2.core.AdBrixSdk;
import com.igaworks.v2.core.common.utils.QaLogger;
import com.igaworks.v2.core.eventbus.event.ActivityLifecycleEvent;
import com.igaworks.v2.core.eventbus.event.DeviceIdEvent;
import com.igaworks.v2.core.eventbus.event.Event;
import com.igaworks.v2.core.eventbus.event.InAppEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventBus {

    /**
     * Keyed by caller-chosen ids. As HashMaps, they notify listeners in no fixed order, not in
     * registration order.
     */
    private Map<String, ActivityListener> activityListeners;
    private Map<String, InAppListener> inAppListeners;
    private Map<String, UserIdListener> userIdListeners;

    public EventBus() {
        activityListeners = new HashMap<String, ActivityListener>();
        inAppListeners = new HashMap<String, InAppListener>();
        userIdListeners = new HashMap<String, UserIdListener>();
    }

    /**
     * External Listener 등록시 사용
     */
    public void addActivityListener(String id, ActivityListener listener) {
        // An id that is already present keeps its original listener, and the new one is ignored
        // without notice; the other two add methods follow the same rule.
        if (!activityListeners.containsKey(id))
            activityListeners.put(id, listener);
    }

    public void addInAppListener(String id, InAppListener listener) {
        if (!inAppListeners.containsKey(id))
            inAppListeners.put(id, listener);
    }

    public void addUserIdListener(String id, UserIdListener listener) {
        if (!userIdListeners.containsKey(id))
            userIdListeners.put(id, listener);
    }

    /**
     * Event 발생시킬때 사용
     */
    public void dispatch(Event event) {

        try {
            // The group must match the runtime class. An ACTIVITY_LIFECYCLE event that is not an
            // ActivityLifecycleEvent fails the cast, which is caught below.
            switch (event.group) {
                case ACTIVITY_LIFECYCLE:
                    // Each of the two states calls the matching listener method with the event's
                    // Activity.
                    switch (((ActivityLifecycleEvent) event).getState()) {
                        case ON_PAUSE:
                            for (ActivityListener listener : activityListeners.values()) {
                                listener.onPause(((ActivityLifecycleEvent) event).getActivity());
                            }
                            break;
                        case ON_RESUME:
                            for (ActivityListener listener : activityListeners.values()) {
                                listener.onResume(((ActivityLifecycleEvent) event).getActivity());
                            }
                            break;
                    }
                    break;
                case IN_APP_EVENT:
                    InAppEvent inAppEvent = (InAppEvent) event;
                    for (InAppListener listener : inAppListeners.values()) {
                        // category is read from a public field, while name and timestamp come from
                        // getters.
                        listener.onInAppEvent(inAppEvent.getName(), inAppEvent.data, inAppEvent.getTimestamp(), inAppEvent.category);
                    }
                    break;
                case ABX_COMMON_EVENT:
                    // Device id events go only to the QA logger; user id listeners never see them.
                    if (event instanceof DeviceIdEvent) {
                        DeviceIdEvent deviceIdEvent = (DeviceIdEvent) event;
                        QaLogger.log(AdBrixSdk.getInstance().getContext(),
                                "Adbrix_QA",
                                String.format("Device ID Type: %s, Value: %s",
                                        deviceIdEvent.getIdType(), deviceIdEvent.getIdValue()),
                                Log.VERBOSE,
                                true
                        );
                    } else {
                        // Each listener gets the pair only when the event data holds both user_id
                        // and user_id_hash. An exception from getString or from a listener is
                        // swallowed for that listener alone, so the rest are still called.
                        for (UserIdListener listener : userIdListeners.values()) {
                            JSONObject eventData = event.data;
                            if (eventData.has("user_id") && eventData.has("user_id_hash")) {
                                String userId = "";
                                String userIdHash = "";

                                try {
                                    userId = eventData.getString("user_id");
                                    userIdHash = eventData.getString("user_id_hash");
                                    listener.onUserIdReceived(userId, userIdHash);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    break;
                default:
                    Log.d("Adbrix_QA", "Unknown event group : " + event.group.name());
                    break;
            }
        } catch (Exception e) {
            // Because this catch wraps the whole switch, an exception from one lifecycle or in-app
            // listener skips every listener after it, but it never reaches the caller.
            Log.e("Adbrix_QA", "Event" + event.toString() + ">> Eventbus error: " + e.getMessage());
        }

    }


    /**
     * Receives the Activity carried by resume and pause lifecycle events.
     */
    public interface ActivityListener {
        void onResume(Activity activity);

        void onPause(Activity activity);
    }

    /**
     * Called for each dispatched InAppEvent with its name, data, timestamp and category.
     */
    public interface InAppListener {
        void onInAppEvent(String name, JSONObject properties, long timestamp, InAppEvent.InAppCategory category);
    }

    /**
     * Called with the user id and its hash taken from a common event's data.
     */
    public interface UserIdListener {
        void onUserIdReceived(String userId, String userIdHash);
    }
}

/*
 * Checks that EventBus routes each event kind to the matching listener type. Lifecycle events go
 * to activity listeners by state, and in-app events go with all their fields. User id events go
 * only when both id and hash are present, and device id events go to a log line. Listeners are
 * registered under ids, and a second listener added under an id already in use is never called.
 */
package com.igaworks.v2.core.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.igaworks.v2.core.eventbus.event.ActivityLifecycleEvent;
import com.igaworks.v2.core.eventbus.event.ActivityLifecycleEvent.LifecycleState;
import com.igaworks.v2.core.eventbus.event.DeviceIdEvent;
import com.igaworks.v2.core.eventbus.event.Event;
import com.igaworks.v2.core.eventbus.event.InAppEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void dispatchHandsEachEventToTheFirstListenerAddedUnderAnId() throws Exception {
        final List<String> got = new ArrayList<String>();
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        EventBus bus = new EventBus();
        bus.addActivityListener("a", new EventBus.ActivityListener() {
            public void onResume(Activity a) { got.add("resume " + (a == activity)); }
            public void onPause(Activity a) { got.add("pause " + (a == activity)); }
        });
        JSONObject data = new JSONObject().put("k", 1);
        bus.addInAppListener("i", (name, properties, timestamp, category) ->
                got.add(name + " " + properties + " " + timestamp + " " + category));
        // The id i is already taken, so this listener never runs and second never appears.
        bus.addInAppListener("i", (name, properties, timestamp, category) -> got.add("second"));
        bus.addUserIdListener("u", (userId, userIdHash) -> got.add(userId + " " + userIdHash));

        bus.dispatch(new ActivityLifecycleEvent(activity, LifecycleState.ON_RESUME, null));
        bus.dispatch(new ActivityLifecycleEvent(activity, LifecycleState.ON_PAUSE, null));
        bus.dispatch(new InAppEvent("buy", data, 42L, InAppEvent.InAppCategory.ABX_COMMERCE));
        // A common event whose data holds user_id and user_id_hash reaches the user id listener
        // with both values.
        bus.dispatch(new Event(Event.EventPriority.NORMAL, Event.EventGroup.ABX_COMMON_EVENT,
                new JSONObject().put("user_id", "u1").put("user_id_hash", "h1")));
        // without user_id_hash no listener is called
        bus.dispatch(new Event(Event.EventPriority.NORMAL, Event.EventGroup.ABX_COMMON_EVENT,
                new JSONObject().put("user_id", "u2")));
        // No listener is registered for device id events here; the event is written under the
        // Adbrix_QA log tag, which the loop below searches.
        bus.dispatch(new DeviceIdEvent("gaid", "G1"));

        assertEquals("[resume true, pause true, buy {\"k\":1} 42 ABX_COMMERCE, u1 h1]", got.toString());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adbrix_QA")) {
            logged |= item.msg.equals("Device ID Type: gaid, Value: G1");
        }
        assertTrue(logged);
    }
}

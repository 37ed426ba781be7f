// Stand-in for tracking.event.EventTracker of an event-tracking (analytics) library, not served.
// Callers report a named user event with onEvent(String); here it goes to the app's log (Timber).
package tracking.event;

import timber.log.Timber;

public final class EventTracker {
    private EventTracker() {
    }

    public static void onEvent(String eventId) {
        Timber.i("event %s", eventId);
    }
}

// Stand-in for the WebEngage SDK (com.webengage:android-sdk): not served by any registry here.
// Records each tracked event (name and attributes) and each screen the app reports.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    /** One tracked event as the app sent it. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return name + attributes;
        }
    }

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> screens = Collections.synchronizedList(new ArrayList<>());

    Analytics() {
    }

    /**
     * Only stores a copy of the event for getTrackedEvents and sends nothing; WebEngage's own
     * track queues the event for upload to its servers.
     */
    public void track(String eventName, Map<String, ? extends Object> attributes) {
        events.add(new Event(eventName, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
    }

    public void screenNavigated(String screenName) {
        screens.add(screenName);
    }

    /** The events tracked so far, oldest first. */
    public List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    /** The screens reported so far, oldest first. */
    public List<String> getNavigatedScreens() {
        return new ArrayList<>(screens);
    }
}

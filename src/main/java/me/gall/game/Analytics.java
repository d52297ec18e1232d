package me.gall.game;

import java.util.ArrayList;
import java.util.HashMap;

import me.gall.tinybee.Logger;

/**
 * Game events for the analytics service. logEvent records an event; flush sends the recorded
 * events through the Tinybee logger that the start sets.
 */
public class Analytics {
    /** Every event logged since start, in order. */
    public static final ArrayList events = new ArrayList();
    private static final ArrayList pending = new ArrayList();
    public static Logger logger;

    public static synchronized void logEvent(String name) {
        events.add(name);
        pending.add(name);
    }

    public static synchronized void flush() {
        for (int i = 0; i < pending.size(); i++) {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("time", String.valueOf(Achievements.currentTime()));
            logger.send((String) pending.get(i), data);
        }
        pending.clear();
    }
}

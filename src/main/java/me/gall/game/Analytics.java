package me.gall.game;

import java.util.ArrayList;
import java.util.HashMap;

import me.gall.tinybee.Logger;

/**
 * Game events for the analytics service. logEvent records an event with the time it happened;
 * flush sends the recorded events through the Tinybee logger that the start sets.
 */
public class Analytics {
    private static final ArrayList pending = new ArrayList();
    private static final ArrayList times = new ArrayList();
    public static Logger logger;

    public static synchronized void logEvent(String name) {
        pending.add(name);
        times.add(String.valueOf(Achievements.currentTime()));
    }

    public static synchronized void flush() {
        for (int i = 0; i < pending.size(); i++) {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("time", (String) times.get(i));
            logger.send((String) pending.get(i), data);
        }
        pending.clear();
        times.clear();
    }
}

/*
 * Stand-in for the Tinybee analytics SDK (me.gall.tinybee). Sends nothing: every event is kept in
 * memory (Logger.events) and written to the Android log.
 */
package me.gall.tinybee;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Logger {
    public static final String TAG = "Tinybee";
    /** Every event sent by any logger, oldest first, as "name {key=value, ...}". */
    public static final List<String> events = new ArrayList<String>();

    /** Records the event; the values are listed sorted by key. */
    public void send(String name, HashMap<String, String> values) {
        Map<String, String> sorted = new TreeMap<String, String>();
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                sorted.put(e.getKey(), e.getValue());
            }
        }
        String event = name + " " + sorted;
        synchronized (events) {
            events.add(event);
        }
        Log.i(TAG, event);
    }

    public void finish() {
        Log.i(TAG, "finish");
    }

    public void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Context context) {
        Log.i(TAG, "onResume");
    }
}

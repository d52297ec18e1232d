/*
 * Stand-in for the Tinybee analytics SDK (me.gall.tinybee). Hands out in-memory loggers
 * (see Logger).
 */
package me.gall.tinybee;

import android.content.Context;

public class LoggerManager {
    public static Logger getLogger(Context context) {
        return getLogger(context, null, null, null, false);
    }

    public static Logger getLogger(Context context, String appId) {
        return getLogger(context, appId, null, null, false);
    }

    public static Logger getLogger(Context context, String appId, String channelId) {
        return getLogger(context, appId, channelId, null, false);
    }

    public static Logger getLogger(Context context, String appId, String channelId, String channelName) {
        return getLogger(context, appId, channelId, channelName, false);
    }

    public static Logger getLogger(Context context, String appId, String channelId, String channelName,
            boolean sandboxMode) {
        // Ignores all arguments and returns a new local-only Logger; the real SDK sends events
        // out.
        return new Logger();
    }
}

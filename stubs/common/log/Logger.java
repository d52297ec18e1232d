/*
 * Stand-in for the outside common logging library (common.log.Logger): prints to android.util.Log.
 */
package common.log;

public class Logger {
    public static final String TAG = "common.log.Logger";

    public static void log(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }
}

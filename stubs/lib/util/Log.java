/*
 * Stand-in for the outside utility library's logger (lib.util.Log): prints to android.util.Log.
 */
package lib.util;

public class Log {
    public static final String TAG = "lib.util.Log";

    public static void print(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }
}

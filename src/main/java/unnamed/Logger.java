package unnamed;

import android.util.Log;

/** Writes the library pieces' messages to the Android log. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        // Debug level. Errors go through logError so their stack trace is kept.
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}

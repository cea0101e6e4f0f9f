package logging;

import android.util.Log;

import firebase.installations.o_2;

/**
 * Listener whose log step only queries the Android log level for the Crashlytics tag.
 */
public final class CrashlyticsLogListener implements LogListener {

    public CrashlyticsLogListener() {
    }

    @Override
    public final void log(o_2 event) {
        // Only checks whether debug logging is enabled; nothing is written.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}

// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the SDK is not served by the registry):
// only the members the app calls. It keeps the collection switch, the custom keys and the recorded
// exceptions in memory and sends no report.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private Boolean collectionEnabled;

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private final List<Throwable> recordedExceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Turns crash data collection on or off; null goes back to the app's default. */
    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Sets a key/value pair that goes with the next reports; a later value replaces an earlier one. */
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setCustomKey(String key, long value) {
        customKeys.put(key, Long.toString(value));
    }

    /** Records a non-fatal exception; it is kept here, not sent. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            recordedExceptions.add(throwable);
        }
    }
}

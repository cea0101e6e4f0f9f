// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the SDK is not served by the registry):
// only the members the app calls. It keeps the collection switch and sends no report.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Turns crash data collection on or off; null goes back to the app's default. */
    public synchronized void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }
}

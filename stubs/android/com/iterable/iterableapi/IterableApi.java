// Stand-in for the Iterable SDK's IterableApi (com.iterable:iterableapi is not served by the
// registry): only the members the app calls. No Iterable server is reached; the in-app manager
// holds no messages until Iterable could deliver some.
package com.iterable.iterableapi;

import android.content.Context;

public class IterableApi {

    private static final IterableApi sharedInstance = new IterableApi();

    private final IterableInAppManager inAppManager = new IterableInAppManager();

    private boolean pushRegistrationRequested;

    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String userId;
    private String authToken;

    /** Sets the SDK up for the app: its key and configuration (the URL handler among them). */
    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.context = context.getApplicationContext();
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config;
    }

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public IterableInAppManager getInAppManager() {
        return inAppManager;
    }

    /** Identifies the user to Iterable by its user id, with the JWT that authenticates it. */
    public void setUserId(String userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    /** Asks for the device's push token to be registered with Iterable at the next occasion. */
    public void registerForPush() {
        pushRegistrationRequested = true;
    }
}

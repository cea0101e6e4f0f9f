// Stand-in for the Iterable SDK's IterableFirebaseMessagingService (the SDK is not served by the
// registry): only the static members the app calls.
package com.iterable.iterableapi;

import android.content.Context;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Takes a push meant for Iterable (its data has the "itbl" key). Returns false for any other
     * message, which the app then handles itself. The stand-in shows no notification.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("itbl");
    }

    /** A new push token: it is registered with Iterable again. */
    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}

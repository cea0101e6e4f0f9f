/*
 * Holder for the post_device_preferences SharedPreferences file plus a Marker and a
 * CoroutineDispatcherProvider. The post-device read and save coroutine bodies in this package take
 * it as their receiver and work on its preferences field. The file is opened once, in the
 * constructor.
 */
package app.account.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;

public final class PostDeviceStore {
    public final Marker api;
    public final SharedPreferences preferences;
    public final CoroutineDispatcherProvider storage;

    public PostDeviceStore(Marker api, CoroutineDispatcherProvider storage, Context context) {
        this.api = api;
        this.storage = storage;
        // Private, so the file is only visible to this app.
        SharedPreferences preferences = context.getSharedPreferences("post_device_preferences", Context.MODE_PRIVATE);
        this.preferences = preferences;
    }
}

/*
 * Coroutine body that snapshots the post-device preferences into one PostDevicePreferences value.
 * That value holds the version code, the OAuth token and secret, the device id, the push token,
 * the Firebase instance id, the Adjust and advertising ids, the application instance id and the
 * last request date. The receiver must be a PostDeviceStore. All reads are synchronous and the
 * body never suspends.
 */
package app.account.session;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.PostDevicePreferences;
import app.time.TimeProvidersKt;

public final class ReadPostDeviceData extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object source;

    public ReadPostDeviceData(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ReadPostDeviceData lambda = new ReadPostDeviceData(2, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ReadPostDeviceData) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PostDeviceStore preferencesStore = (PostDeviceStore)this.source;
        SharedPreferences preferences = preferencesStore.preferences;
        // 0 is the sentinel for a missing last-request date. It matches what SaveLastRequestDate
        // and SavePostDeviceData write when their date is null.
        long noDate = 0L;
        // Missing keys fall back to 0 for the version code and to null for each of the string
        // values read below.
        int versionCode = preferences.getInt("version_code", 0);
        SharedPreferences current = preferencesStore.preferences;
        String oauthToken = current.getString("oauth_token", (String)null);
        current = preferencesStore.preferences;
        String oauthTokenSecret = current.getString("oauth_token_secret", (String)null);
        current = preferencesStore.preferences;
        String deviceId = current.getString("device_id", (String)null);
        current = preferencesStore.preferences;
        String pushToken = current.getString("token", (String)null);
        current = preferencesStore.preferences;
        String firebaseInstanceId = current.getString("firebase_instance_id", (String)null);
        current = preferencesStore.preferences;
        String adjustAdId = current.getString("adjust_ad_id", (String)null);
        current = preferencesStore.preferences;
        String advertisingId = current.getString("advertising_id", (String)null);
        current = preferencesStore.preferences;
        // When no instance id is stored, the default is computed from the store's Marker by
        // TimeProvidersKt.toMillis. That default is not written back here; it only becomes stored
        // once a save path writes application_instance_id.
        long applicationInstanceId = current.getLong("application_instance_id", TimeProvidersKt.toMillis(preferencesStore.api));
        current = preferencesStore.preferences;
        long lastRequestDone = current.getLong("last_date_request_done", noDate);
        Long lastDateRequestDone;
        // Turns the sentinel back into null: a stored 0, or no stored value at all, gives a null
        // date, while a stored 42 comes back as the Long 42.
        if (lastRequestDone == 0L) {
            lastDateRequestDone = null;
        } else {
            lastDateRequestDone = lastRequestDone;
        }

        // The argument order must match the PostDevicePreferences constructor. Several
        // neighbouring arguments are Strings, so swapping two of them would still compile but
        // would mix up the values.
        return new PostDevicePreferences(versionCode, oauthToken, oauthTokenSecret, deviceId, pushToken, firebaseInstanceId, adjustAdId, advertisingId, applicationInstanceId, lastDateRequestDone);
    }
}

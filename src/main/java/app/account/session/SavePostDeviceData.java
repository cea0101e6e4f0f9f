/*
 * Coroutine body that writes all ten post-device values of a PostDevicePreferences to the
 * preferences of a PostDeviceStore receiver in one commit, using the same keys that
 * ReadPostDeviceData reads. It returns Success with Unit when commit returns true and Failure with
 * DefaultError otherwise. It never suspends.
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
import app.paging2.Failure;
import app.paging2.Success;
import app.state.DefaultError;

public final class SavePostDeviceData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostDevicePreferences deviceData;
    public Object source;

    public SavePostDeviceData(PostDevicePreferences deviceData, Continuation continuation) {
        super(2, continuation);
        this.deviceData = deviceData;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        SavePostDeviceData lambda = new SavePostDeviceData(this.deviceData, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((SavePostDeviceData) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SharedPreferences.Editor editor = ((PostDeviceStore)this.source).preferences.edit();
        PostDevicePreferences deviceData = this.deviceData;
        // All puts are chained on one editor, so the ten keys are applied together by the single
        // commit below.
        SharedPreferences.Editor idsEditor = editor.putString("adjust_ad_id", deviceData.getAdjustAdId()).putString("advertising_id", deviceData.getAdvertisingId()).putLong("application_instance_id", deviceData.getApplicationInstanceId()).putString("device_id", deviceData.getDeviceId()).putString("firebase_instance_id", deviceData.getFirebaseInstanceId());
        Long lastDateRequestDone = deviceData.getLastDateRequestDone();
        // A null last request date is written as 0, the sentinel that ReadPostDeviceData turns
        // back into null. For example, null is stored as 0, while 42 is stored as 42.
        long noDate = 0L;
        // On Android, a null string passed to putString removes that key, so a later read returns
        // null for it. The version code, instance id and request date are primitives and always
        // get a stored value.
        SharedPreferences.Editor fullEditor = idsEditor.putLong("last_date_request_done", lastDateRequestDone != null ? lastDateRequestDone.longValue() : noDate).putString("oauth_token", deviceData.getOAuthToken()).putString("oauth_token_secret", deviceData.getOAuthTokenSecret()).putString("token", deviceData.getPushToken()).putInt("version_code", deviceData.getVersionCode());
        return fullEditor.commit() ? (new Success(Unit.INSTANCE)) : (new Failure(new DefaultError()));
    }
}

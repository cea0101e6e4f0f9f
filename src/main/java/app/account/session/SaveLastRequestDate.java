/*
 * Coroutine body that writes the last request date and the application instance id to the
 * preferences of a PostDeviceStore receiver in one commit. It returns Success with Unit when the
 * commit reports true and Failure with DefaultError otherwise. Both values are captured at
 * construction and copied by create.
 */
package app.account.session;

import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.paging2.Failure;
import app.paging2.Success;
import app.state.DefaultError;

public final class SaveLastRequestDate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long applicationInstanceId;
    public final Long lastRequestDate;
    public Object source;

    public SaveLastRequestDate(Long lastRequestDate, long applicationInstanceId, Continuation continuation) {
        super(2, continuation);
        this.lastRequestDate = lastRequestDate;
        this.applicationInstanceId = applicationInstanceId;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        Long lastRequestDate = this.lastRequestDate;
        long applicationInstanceId = this.applicationInstanceId;
        SaveLastRequestDate lambda = new SaveLastRequestDate(lastRequestDate, applicationInstanceId, completion);
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((SaveLastRequestDate) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SharedPreferences.Editor editor = ((PostDeviceStore)source).preferences.edit();
        Long lastRequestDate = this.lastRequestDate;
        // A null date is stored as 0, the value ReadPostDeviceData maps back to null. Both keys
        // are put on the same editor so they are written together. commit is synchronous, so its
        // boolean can decide between Success and Failure.
        return editor.putLong("last_date_request_done", lastRequestDate != null ? lastRequestDate.longValue() : 0L).putLong("application_instance_id", applicationInstanceId).commit() ? (new Success(Unit.INSTANCE)) : (new Failure(new DefaultError()));
    }
}

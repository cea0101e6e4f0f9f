/*
 * Coroutine body that reads the pepper_bririnia_configuration_token string from the preferences
 * behind a PepperUserActivityTracker receiver. Each invoke builds a new instance around the
 * receiver and runs it immediately. The read has no suspension point, so the value is returned
 * within the same call.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReadBririNiaToken extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object source;

    public ReadBririNiaToken(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ReadBririNiaToken lambda = new ReadBririNiaToken(2, completion);
        // The receiver must be a PepperUserActivityTracker; it is stored here for invokeSuspend.
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ReadBririNiaToken) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The null default is what the caller gets back when no token has been stored, so null has
        // to be handled as the absence of a token.
        return ((PepperUserActivityTracker) this.source).getPepperWrapper().preferences.getString("pepper_bririnia_configuration_token", (String)null);
    }
}

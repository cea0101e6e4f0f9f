/*
 * Coroutine body that removes the stored configuration token and its date from the configuration
 * store reached through a PepperUserActivityTracker receiver. invoke makes a fresh instance
 * holding the receiver and runs invokeSuspend straight away. The body has no suspension point and
 * always returns Unit.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.prefs.ConfigTokenEditor;

public final class ClearConfigurationToken extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object source;

    public ClearConfigurationToken(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ClearConfigurationToken lambda = new ClearConfigurationToken(2, completion);
        // The receiver must be a PepperUserActivityTracker, or the cast in invokeSuspend throws.
        lambda.source = value;
        return lambda;
    }

    @Override
    public Object invoke(Object store, Object completion) {
        return ((ClearConfigurationToken) create(store, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PepperUserActivityTracker configurationStore = (PepperUserActivityTracker)this.source;
        ConfigTokenEditor editor = configurationStore.getPepperWrapper().createPepperStore();
        // Both keys are removed on the same underlying editor before the single apply below, so
        // the token and its date are dropped as one edit rather than in two separate writes.
        editor.editor.remove("pepper_configuration_token").remove("pepper_configuration_token_date");
        editor.apply();
        return Unit.INSTANCE;
    }
}

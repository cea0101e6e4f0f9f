/*
 * Coroutine body that returns the raw notifications_subscription_state string from the
 * LorlazaPreferences store, or null when none is saved. Unlike the receiver-based bodies in this
 * package, the repository is captured in the constructor and create ignores its first argument, so
 * every run reads from the same store.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ReadSubscriptionState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlazaPreferences repository;

    public ReadSubscriptionState(LorlazaPreferences repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new ReadSubscriptionState(this.repository, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ReadSubscriptionState) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // SaveSubscriptionState stores this value as the text of OnboardingStep.toString, so
        // turning it back into a step is left to the caller.
        return this.repository.getPreferences().getString("notifications_subscription_state", (String)null);
    }
}

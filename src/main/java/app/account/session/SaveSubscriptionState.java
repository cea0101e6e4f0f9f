/*
 * Coroutine body that saves an OnboardingStep, as its toString text, under
 * notifications_subscription_state in the LorlazaPreferences store, and returns the Boolean from
 * commit. The repository and the step come from the constructor; the scope passed to create is
 * ignored.
 */
package app.account.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import notifications.lorlaza.OnboardingStep;

public final class SaveSubscriptionState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingStep state;
    public final LorlazaPreferences repository;

    public SaveSubscriptionState(LorlazaPreferences repository, OnboardingStep state, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.state = state;
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new SaveSubscriptionState(this.repository, this.state, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SaveSubscriptionState) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This is the key NotificationSubscriptionListener watches, so a successful commit can
        // trigger its setup launch. The stored text is what ReadSubscriptionState returns.
        return this.repository.getPreferences().edit().putString("notifications_subscription_state", this.state.toString()).commit();
    }
}

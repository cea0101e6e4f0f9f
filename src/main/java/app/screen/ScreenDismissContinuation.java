/*
 * Coroutine body that publishes one screen action as the new value of the user action list view
 * model's navigation event holder, so observers of that holder receive it. The body never suspends
 * and returns Unit; invoke creates a fresh copy and runs it at once.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ScreenDismissContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenAction $banner;
    public final UserActionListViewModel this$0;

    public ScreenDismissContinuation(UserActionListViewModel userActionListViewModel, ScreenAction globalCommand, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$banner = globalCommand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with the same view model and action; the scope is ignored.
        return new ScreenDismissContinuation(this.this$0, this.$banner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenDismissContinuation screenDismissContinuation = (ScreenDismissContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenDismissContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any value is published.
        ResultKt.throwOnFailure(obj);
        this.this$0.getNavigationEventLiveData().setValue(this.$banner);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that hands one screen action to the user action list view model by setting it on
 * the navigation event holder. It runs to completion without suspending and yields Unit. Its body
 * is the same as those of ScreenDismissContinuation and ScreenUpdateContinuation, differing only
 * in field names.
 */
package app.screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ScreenRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenAction $action;
    public final UserActionListViewModel this$0;

    public ScreenRefreshContinuation(UserActionListViewModel userActionListViewModel, ScreenAction screenAction, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userActionListViewModel;
        this.$action = screenAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh copy per run, sharing the view model and action; the first argument is not kept.
        return new ScreenRefreshContinuation(this.this$0, this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenRefreshContinuation screenRefreshContinuation = (ScreenRefreshContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenRefreshContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so nothing is published in that case.
        ResultKt.throwOnFailure(obj);
        this.this$0.getNavigationEventLiveData().setValue(this.$action);
        return Unit.INSTANCE;
    }
}

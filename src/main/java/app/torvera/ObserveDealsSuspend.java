/*
 * Coroutine body that dismisses the dialog in TorveRaViewModel's uiState, treating the current
 * value as a DailyPicksState. It reads the value, computes dismissDialog() on it and retries with
 * compareAndSet until no other writer has changed the value in between. invoke() builds a fresh
 * instance for the completion and runs it with Unit.
 */
package app.torvera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import flow.DailyPicksState;

public final class ObserveDealsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TorveRaViewModel viewModel;

    /**
     * Fields are assigned before the super call so the copy made in create() sees them.
     */
    public ObserveDealsSuspend(TorveRaViewModel torveRaViewModel, Continuation continuation) {
        this.viewModel = torveRaViewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ObserveDealsSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ObserveDealsSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        TorveRaViewModel torveRaViewModel = this.viewModel;
        Object obj;
        do {
            obj = torveRaViewModel.uiState.getValue();
        } while (!torveRaViewModel.uiState.compareAndSet(obj, ((DailyPicksState) obj).dismissDialog()));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that applies dismissSnackbar with a captured CommentEvent to TorveRaViewModel's
 * uiState, treating the value as a DailyPicksState. It loops read, compute, compareAndSet until
 * the swap succeeds, so a concurrent change forces a retry from the fresh value. invoke() builds a
 * new instance for the completion and runs it with Unit.
 */
package app.torvera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.comment.model.CommentEvent;
import flow.DailyPicksState;

public final class WaitForFilterSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed to dismissSnackbar on every attempt of the update loop.
     */
    public final CommentEvent filter;
    public final TorveRaViewModel viewModel;

    /**
     * Fields are set after the super call; create() copies them.
     */
    public WaitForFilterSuspend(TorveRaViewModel torveRaViewModel, CommentEvent commentEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = torveRaViewModel;
        this.filter = commentEvent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WaitForFilterSuspend(this.viewModel, this.filter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WaitForFilterSuspend) create((CoroutineScope) p1,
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
        } while (!torveRaViewModel.uiState.compareAndSet(obj, ((DailyPicksState) obj).dismissSnackbar(this.filter)));
        return Unit.INSTANCE;
    }
}

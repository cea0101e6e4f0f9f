/*
 * Coroutine body that posts a captured Global event to TorveRaViewModel's snackbar events flow
 * through postValue. The view model and event are fixed at construction and carried into each
 * instance create() builds; invoke() runs the new instance with Unit.
 */
package app.torvera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendEventSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Global event;
    public final TorveRaViewModel viewModel;

    public SendEventSuspend(TorveRaViewModel torveRaViewModel, Global torveRaUpdate, Continuation continuation) {
        super(2, continuation);
        this.viewModel = torveRaViewModel;
        this.event = torveRaUpdate;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendEventSuspend(this.viewModel, this.event, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendEventSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so nothing is posted in that case.
        ResultKt.throwOnFailure(result);
        this.viewModel.getSnackbarEventsFlow().postValue(this.event);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that builds a UI state from the view model's snackbar configuration for one error
 * and one data store, then publishes it on the view model's events flow. create copies the three
 * captured values into a fresh instance bound to the given continuation. invoke runs that copy
 * straight away, and invokeSuspend finishes in a single pass without suspending.
 */
package app.banner2;

import app.state.GlobalError;
import common.ErrorReporter;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class CollectDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GlobalError param;
    public final DestinationRemoteDataStore request;
    public final VoucherTicketDetailViewModel viewModel;

    public CollectDataCoroutine(VoucherTicketDetailViewModel mainViewModel, GlobalError error, DestinationRemoteDataStore destinationRemoteDataStore, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.param = error;
        this.request = destinationRemoteDataStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CollectDataCoroutine(this.viewModel, this.param, this.request, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call starts from a new instance, so one CollectDataCoroutine can be launched more
        // than once without sharing a continuation.
        return ((CollectDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the events flow is touched.
        ResultKt.throwOnFailure(result);
        VoucherTicketDetailViewModel mainViewModel = this.viewModel;
        MutableStateFlow mutableStateFlow = mainViewModel.events;
        // setValue replaces any earlier event, so a collector that has not yet read it sees only
        // the newest state.
        mutableStateFlow.setValue(ErrorReporter.toUiState(mainViewModel.snackbarConfig.load(this.param, this.request)));
        return Unit.INSTANCE;
    }
}

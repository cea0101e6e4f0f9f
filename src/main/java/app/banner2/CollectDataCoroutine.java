package app.banner2;

import app.state.GlobalError;
import common.ErrorReporter;
import coroutines.Continuation;
import eg.h0_2;
import functions.Function2;
import internal.SuspendLambda;
import app.flow.check.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.CoroutineScope;
import util.AppUtils;

/**
 * Coroutine that loads a snackbar config for an error and request and emits it as a UI state
 * event.
 */
public final class CollectDataCoroutine extends SuspendLambda implements Function2 {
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
    public final Continuation create(Continuation completion, Object obj) {
        return new CollectDataCoroutine(this.viewModel, this.param, this.request, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the scope and starts it immediately with Unit.
        return ((CollectDataCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure before any work runs.
        AppUtils.throwIfFailed(result);
        VoucherTicketDetailViewModel mainViewModel = this.viewModel;
        h0_2 mutableStateFlow = mainViewModel.events;
        // Runs synchronously in one step and never suspends.
        mutableStateFlow.k(ErrorReporter.toUiState(mainViewModel.snackbarConfig.load(this.param, this.request)));
        return Unit.INSTANCE;
    }
}

package app.banner2;

import coroutines.Continuation;
import eg.h0_2;
import functions.Function2;
import internal.SuspendLambda;
import app.flow.check.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.CoroutineScope;
import util.AppUtils;

/**
 * Stores the given additional info in the state flow and clears the expanded flag.
 */
public final class UpdateCoroutine extends SuspendLambda implements Function2 {
    public final EditThreadAdditionalInfoContinuation updateInfo;
    public final ThreadTicketDetailViewModel viewModel;
    public UpdateCoroutine(ThreadTicketDetailViewModel threadTicketDetailComposable, EditThreadAdditionalInfoContinuation editThreadAdditionalInfoContinuation, Continuation continuation) {
        super(2, continuation);
        this.viewModel = threadTicketDetailComposable;
        this.updateInfo = editThreadAdditionalInfoContinuation;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new UpdateCoroutine(this.viewModel, this.updateInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ThreadTicketDetailActionState s;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);

        h0_2 stateFlow = (h0_2) viewModel.stateFlow;

        Object userAction;
        // Retries until the compare-and-set succeeds against the latest value, so concurrent
        // updates are not overwritten.
        do {
            userAction = stateFlow.getValue();
            s = (ThreadTicketDetailActionState) userAction;
        } while (!stateFlow.j(userAction, ThreadTicketDetailActionState.copy(s,this.updateInfo,false, 2)));
        return Unit.INSTANCE;
    }
}

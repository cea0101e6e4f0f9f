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
 * Flips isConditionExpanded in the view model's state flow.
 */
public final class ToggleCoroutine extends SuspendLambda implements Function2 {
    public final ThreadTicketDetailViewModel state;

    public ToggleCoroutine(ThreadTicketDetailViewModel viewModel, Continuation continuation) {
        super(2, continuation);



        this.state = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ToggleCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        h0_2 stateFlow = (h0_2) this.state.stateFlow;
        Object userAction;
        ThreadTicketDetailActionState postState;
        // Compare-and-set loop: if another writer changed the state in between, it rereads and
        // retries so no concurrent update is lost.
        do {
            userAction = stateFlow.getValue();
            postState = (ThreadTicketDetailActionState) userAction;
        } while (!stateFlow.j(userAction, ThreadTicketDetailActionState.copy(postState, null, !postState.isConditionExpanded, 1)));
        return Unit.INSTANCE;
    }
}

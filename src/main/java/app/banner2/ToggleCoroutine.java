/*
 * Coroutine body that flips isConditionExpanded in the view model's action state. It reads the
 * current state, builds a copy with the flag inverted and retries the compare-and-set until no
 * other writer has changed the value in between. As a result, two completed toggles leave the flag
 * where it began.
 */
package app.banner2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadTicketDetailViewModel state;

    public ToggleCoroutine(ThreadTicketDetailViewModel viewModel, Continuation continuation) {
        super(2, continuation);



        this.state = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start shares only the view model with this one.
        return new ToggleCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The cast assumes the view model exposes a MutableStateFlow holding
        // ThreadTicketDetailActionState values.
        MutableStateFlow stateFlow = (MutableStateFlow) this.state.stateFlow;
        Object userAction;
        ThreadTicketDetailActionState postState;
        do {
            userAction = stateFlow.getValue();
            postState = (ThreadTicketDetailActionState) userAction;
        } while (!stateFlow.compareAndSet(userAction, ThreadTicketDetailActionState.copy(postState, null, !postState.isConditionExpanded, 1)));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that writes an EditThreadAdditionalInfoContinuation into the view model's action
 * state. It builds the new state with ThreadTicketDetailActionState.copy from the current value,
 * the stored update info and false. A compare-and-set retry loop applies it, so a change made by
 * another writer between the read and the write is built on, not overwritten. The work finishes in
 * one pass without suspending.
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

public final class UpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditThreadAdditionalInfoContinuation updateInfo;
    public final ThreadTicketDetailViewModel viewModel;
    public UpdateCoroutine(ThreadTicketDetailViewModel threadTicketDetailComposable, EditThreadAdditionalInfoContinuation editThreadAdditionalInfoContinuation, Continuation continuation) {
        super(2, continuation);
        this.viewModel = threadTicketDetailComposable;
        this.updateInfo = editThreadAdditionalInfoContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance carries the same view model and update info, bound to the caller's
        // continuation.
        return new UpdateCoroutine(this.viewModel, this.updateInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ThreadTicketDetailActionState s;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows before the state flow is read.
        ResultKt.throwOnFailure(result);

        MutableStateFlow stateFlow = (MutableStateFlow) viewModel.stateFlow;

        Object userAction;
        do {
            userAction = stateFlow.getValue();
            s = (ThreadTicketDetailActionState) userAction;
        } while (!stateFlow.compareAndSet(userAction, ThreadTicketDetailActionState.copy(s,this.updateInfo,false, 2)));
        return Unit.INSTANCE;
    }
}

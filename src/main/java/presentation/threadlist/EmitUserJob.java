/*
 * Coroutine body whose only effect is to post a LogoutEvent carrying a stored ResourceReference.
 * invoke delegates to create for a fresh instance tied to the given continuation, then runs
 * invokeSuspend on it. The body returns Unit within that first call.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.common.navigation.LogoutEvent;
import app.display.ResourceReference;
import kotlinx.coroutines.CoroutineScope;
import events.EventFactory;
import kotlin.ResultKt;

public final class EmitUserJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;
    /**
     * Resource reference given to the LogoutEvent.
     */
    public final ResourceReference message;

    /**
     * Arity 2 matches the Function2 shape of this job, which takes a scope and a continuation.
     */
    public EmitUserJob(ThreadListViewModel threadListViewModel, ResourceReference resourceReference, Continuation completion) {
        super(2, completion);
        this.viewModel = threadListViewModel;
        this.message = resourceReference;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new EmitUserJob(viewModel, message, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((EmitUserJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in result is rethrown here.
        ResultKt.throwOnFailure(result);
        // The event is wrapped through EventFactory.toEvent and posted, so this may run on a
        // background thread.
        viewModel.mutableOpenActions.postValue(EventFactory.toEvent(new LogoutEvent(message)));
        return Unit.INSTANCE;
    }
}

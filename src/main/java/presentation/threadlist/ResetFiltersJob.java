/*
 * Coroutine body that hands ThreadEventLoadingOn to the component's userSession, which it treats
 * as a one-argument function. invoke builds a fresh instance through create for the given
 * continuation and runs invokeSuspend on it immediately. The body does not suspend and returns
 * Unit.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ResetFiltersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Component whose userSession field receives the loading-on event.
     */
    public final ThreadListComponent viewModel;

    public ResetFiltersJob(ThreadListComponent threadListComponent, Continuation completion) {
        super(2, completion);
        this.viewModel = threadListComponent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetFiltersJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ResetFiltersJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result; userSession must be a Function1, or the cast throws
        // ClassCastException.
        ResultKt.throwOnFailure(result);
        ((Function1) viewModel.userSession).invoke(ThreadEventLoadingOn.INSTANCE);
        return Unit.INSTANCE;
    }
}

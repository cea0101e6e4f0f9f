package presentation.threadlist;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import Gf.SuspendLambda;
import Nf.Function1;
import Nf.Function2;
import bg.CoroutineScope;
import util.AppUtils;

/**
 * Sends the loading-on event to the component's session callback.
 */
public final class ResetFiltersJob extends SuspendLambda implements Function2 {
    public final ThreadListComponent viewModel;

    public ResetFiltersJob(ThreadListComponent threadListComponent, Continuation completion) {
        super(2, completion);
        this.viewModel = threadListComponent;
    }

    @Override
    public final Continuation a(Continuation completion, Object value) {
        return new ResetFiltersJob(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ResetFiltersJob) a((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        ((Function1) viewModel.userSession).invoke(ThreadEventLoadingOn.INSTANCE);
        return Unit.INSTANCE;
    }
}

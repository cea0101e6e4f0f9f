package presentation.threadlist;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import Gf.SuspendLambda;
import Nf.Function2;
import bg.CoroutineScope;
import com.pelnono.presentation.thread.ThreadType;
import util.AppUtils;

/**
 * Asks observers to start creating a thread of the given type.
 */
public final class ThreadSelectJob extends SuspendLambda implements Function2 {
    public final ThreadViewModel viewModel;
    public final ThreadType type;

    public ThreadSelectJob(ThreadViewModel threadViewModel, ThreadType threadType, Continuation completion) {
        super(2, completion);
        this.viewModel = threadViewModel;
        this.type = threadType;
    }

    @Override
    public final Continuation a(Continuation completion, java.lang.Object value) {
        return new ThreadSelectJob(viewModel, type, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ThreadSelectJob) a((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the event is posted.
        AppUtils.throwIfFailed(result);
        // Posts to pendingEvents, which is the same object as events, so observers of either one
        // receive it.
        viewModel.pendingEvents.l(new StartThreadCreation(type));
        return Unit.INSTANCE;
    }
}

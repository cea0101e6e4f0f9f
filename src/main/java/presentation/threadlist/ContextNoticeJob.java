package presentation.threadlist;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import Gf.SuspendLambda;
import Nf.Function2;
import app.common.navigation.OpenContextNotice;
import bg.CoroutineScope;
import com.pelnono.analytics.model.OcularContext;
import events.EventFactory;
import util.AppUtils;

/**
 * Opens the context notice screen for the given analytics context.
 */
public final class ContextNoticeJob extends SuspendLambda implements Function2 {
    public final ThreadListViewModel viewModel;
    public final OcularContext context;

    public ContextNoticeJob(ThreadListViewModel viewModel, OcularContext ocularContext, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = ocularContext;
    }

    @Override
    public final Continuation a(Continuation completion, java.lang.Object value) {
        return new ContextNoticeJob(viewModel, context, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ContextNoticeJob) a((Continuation) completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the navigation event is emitted.
        AppUtils.throwIfFailed(result);
        // Goes through the event factory rather than the list event wrapper used by the snackbar
        // jobs.
        viewModel.mutableOpenActions.l(EventFactory.toEvent(new OpenContextNotice(context)));
        return Unit.INSTANCE;
    }
}

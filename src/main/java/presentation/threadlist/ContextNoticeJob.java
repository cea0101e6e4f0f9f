/*
 * Coroutine body that posts an OpenContextNotice for a captured OcularContext to the view model's
 * mutableOpenActions. create copies the view model and context into a new instance, and invoke
 * runs that instance's invokeSuspend straight away. It does not suspend and returns Unit.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.common.navigation.OpenContextNotice;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.analytics.model.OcularContext;
import events.EventFactory;
import kotlin.ResultKt;

public final class ContextNoticeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadListViewModel viewModel;
    /**
     * Passed unchanged into OpenContextNotice when the body runs.
     */
    public final OcularContext context;

    public ContextNoticeJob(ThreadListViewModel viewModel, OcularContext ocularContext, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = ocularContext;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new ContextNoticeJob(viewModel, context, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ContextNoticeJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result first, so a failure posts nothing.
        ResultKt.throwOnFailure(result);
        // Unlike the snackbar jobs, this job passes its navigation value through
        // EventFactory.toEvent before posting it.
        viewModel.mutableOpenActions.postValue(EventFactory.toEvent(new OpenContextNotice(context)));
        return Unit.INSTANCE;
    }
}

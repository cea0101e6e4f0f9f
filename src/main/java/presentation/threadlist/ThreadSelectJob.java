/*
 * Coroutine body that posts a StartThreadCreation event for a captured ThreadType on the
 * ThreadViewModel's pendingEvents. create copies the view model and type into a new instance for
 * the given continuation. invoke runs that copy's invokeSuspend immediately, which returns Unit
 * without suspending.
 */
package presentation.threadlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.thread.ThreadType;
import kotlin.ResultKt;

public final class ThreadSelectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadViewModel viewModel;
    /**
     * Thread type passed unchanged into StartThreadCreation.
     */
    public final ThreadType type;

    public ThreadSelectJob(ThreadViewModel threadViewModel, ThreadType threadType, Continuation completion) {
        super(2, completion);
        this.viewModel = threadViewModel;
        this.type = threadType;
    }

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        return new ThreadSelectJob(viewModel, type, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ThreadSelectJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown, so no event is posted.
        ResultKt.throwOnFailure(result);
        // In ThreadViewModel, pendingEvents is the same LiveData as events, so observers of events
        // see this value; postValue permits any thread.
        viewModel.pendingEvents.postValue(new StartThreadCreation(type));
        return Unit.INSTANCE;
    }
}

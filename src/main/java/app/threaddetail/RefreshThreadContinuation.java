/*
 * Coroutine body that delivers a fixed GlobalCommand to the thread detail view model by setting it
 * as the value of its events holder. The receiver passed to invoke is ignored; create only rebinds
 * the same view model and command to a new completion, and invokeSuspend finishes in one step
 * after rethrowing a failed resume result.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshThreadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;
    public final GlobalCommand action;

    public RefreshThreadContinuation(ThreadDetailViewModel viewModel, GlobalCommand action, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RefreshThreadContinuation(this.viewModel, this.action, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshThreadContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEventsLiveData().setValue(this.action);
        return Unit.INSTANCE;
    }
}

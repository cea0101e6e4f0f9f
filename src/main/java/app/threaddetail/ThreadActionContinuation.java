/*
 * Coroutine body that emits a given ThreadDetailAction, such as the Start…ThreadAction types in
 * this package, to the thread detail view model by setting it on its events holder. invoke ignores
 * its first argument and runs a fresh copy made by create, which keeps the same view model and
 * action, so the same action is emitted on each run.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThreadActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;
    public final ThreadDetailAction action;

    public ThreadActionContinuation(ThreadDetailViewModel viewModel, ThreadDetailAction action, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ThreadActionContinuation(this.viewModel, this.action, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThreadActionContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEventsLiveData().setValue(this.action);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine step with the same body as the refresh variant: it rethrows a failed resume result,
 * then sets the stored GlobalCommand as the value of the thread detail view model's events holder
 * and returns Unit. invoke discards its first argument and create keeps only the view model and
 * command, so every run emits the command captured at construction.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadThreadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;
    public final GlobalCommand action;

    public ReloadThreadContinuation(ThreadDetailViewModel viewModel, GlobalCommand action, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReloadThreadContinuation(this.viewModel, this.action, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadThreadContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.getEventsLiveData().setValue(action);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine step that forwards the receiver it was created with to the thread detail view model's
 * stateLiveData through its i method. create copies the receiver into value on the new instance,
 * and invoke always runs create first, so invokeSuspend sees the value passed to invoke.
 */
package app.threaddetail;

import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PostStateContinuation extends SuspendLambda implements Function2 {
    public Object value;
    public final ThreadDetailViewModel viewModel;

    public PostStateContinuation(ThreadDetailViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PostStateContinuation continuation = new PostStateContinuation(this.viewModel, completion);
        continuation.value = obj;
        return continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostStateContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // value stays null on an instance made by the constructor alone; only copies made by
        // create carry the receiver.
        this.viewModel.stateLiveData.i(this.value);
        return Unit.INSTANCE;
    }
}

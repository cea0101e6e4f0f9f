/*
 * Coroutine body that hands the RefreshOptionsMenu singleton to the thread detail view model's
 * eventLiveData through its l method. invoke() creates a fresh instance for the given continuation
 * and runs invokeSuspend() with Unit. The body has no suspending call and returns Unit.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel;

public final class EmitCloseSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;

    public EmitCloseSuspend(ThreadDetailViewModel threadDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = threadDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the view model is carried over; the scope value is unused.
        return new EmitCloseSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmitCloseSuspend) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the event is handed on.
        ResultKt.throwOnFailure(result);
        this.viewModel.eventLiveData.l(RefreshOptionsMenu.INSTANCE);
        return Unit.INSTANCE;
    }
}

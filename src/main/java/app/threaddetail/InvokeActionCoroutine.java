/*
 * Forwards one ThreadDetailAction to the sortFilterObserver of a ThreadDetailViewModel2 from
 * inside a coroutine. The launcher calls invoke with a scope and continuation. invoke builds a
 * fresh copy through create and runs its invokeSuspend at once. That call passes the captured
 * action on and completes with Unit without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeActionCoroutine extends SuspendLambda implements Function2 {
    public final ThreadDetailAction $action;
    public final ThreadDetailViewModel2 this$0;

    public InvokeActionCoroutine(ThreadDetailViewModel2 threadDetailViewModel2, ThreadDetailAction threadDetailAction, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel2;
        this.$action = threadDetailAction;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that carries the same view model and action, so a
        // launched body never shares state with the template.
        return new InvokeActionCoroutine(this.this$0, this.$action, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeActionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the observer is not called
        // after an error.
        ResultKt.throwOnFailure(obj);
        this.this$0.sortFilterObserver.invoke(this.$action);
        return Unit.INSTANCE;
    }
}

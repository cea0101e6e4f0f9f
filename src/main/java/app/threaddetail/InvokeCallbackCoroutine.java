/*
 * Hands one Action to a CommentListManager's itemsSource from inside a coroutine. invoke makes a
 * copy through create and runs invokeSuspend at once. That call passes the captured callback on
 * and returns Unit without suspending.
 */
package app.threaddetail;

import actions.Action;
import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.CommentListManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeCallbackCoroutine extends SuspendLambda implements Function2 {
    public final Action $callback;
    public final CommentListManager this$0;

    public InvokeCallbackCoroutine(CommentListManager commentListManager, Action action, Continuation continuation) {
        super(2, continuation);
        this.$callback = action;
        this.this$0 = commentListManager;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the manager and callback into a fresh instance for each launch.
        return new InvokeCallbackCoroutine(this.this$0, this.$callback, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume value throws here, before itemsSource sees the callback.
        ResultKt.throwOnFailure(obj);
        // The action is passed as-is; what itemsSource does with it is up to that function.
        this.this$0.itemsSource.invoke(this.$callback);
        return Unit.INSTANCE;
    }
}

/*
 * Flips the shouldExpandDescription flag in a ThreadDetailViewModel2's uiState. invoke copies the
 * lambda through create and runs invokeSuspend at once. That call uses a compare-and-set loop so
 * that toggles running at the same time are not lost. It returns Unit once its own flip lands.
 */
package app.threaddetail;

import kotlin.ResultKt;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleStateCoroutine extends SuspendLambda implements Function2 {
    public final ThreadDetailViewModel2 this$0;

    public ToggleStateCoroutine(ThreadDetailViewModel2 threadDetailViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = threadDetailViewModel2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance with the same view model.
        return new ToggleStateCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws before the state is read.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.this$0.uiState;
        // Retries with the latest value whenever another writer changes uiState between the read
        // and compareAndSet.
        while (true) {
            Object value = mutableStateFlow.getValue();
            ThreadDetailActionState threadDetailActionState = (ThreadDetailActionState) value;
            // Mask 62, binary 111110, keeps properties two to six from the current state, so the
            // false, false and null arguments are ignored and only the expand flag changes. For
            // example, true becomes false.
            if (mutableStateFlow.compareAndSet(value, ThreadDetailActionState.copy(threadDetailActionState, !threadDetailActionState.shouldExpandDescription, false, false, null, null, null, 62))) {
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Coroutine body that writes the given CommentLoadState into the view model's uiState through
 * UiState.copy. It publishes the result with a compare-and-set retry loop and completes without
 * suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import emptystate.CommentLoadState;

public final class ApplyFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel2 viewModel;

    public final CommentLoadState filter;

    public ApplyFilterCoroutine(ThreadDetailViewModel2 thisRef, CommentLoadState filter, Continuation continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.filter = filter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyFilterCoroutine(this.viewModel, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each call builds a new instance through create and runs its body at once; the body's
        // return value is dropped and Unit is returned instead.
        ApplyFilterCoroutine coroutine = (ApplyFilterCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object current;
        UiState uiState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        mutableStateFlow = this.viewModel.uiState;
        // If another writer changes uiState between getValue and compareAndSet, the swap fails and
        // the copy is rebuilt from the newer value, so that writer's change is kept.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // 47 is binary 101111: only bit 4 is clear, the same position as the filter, which is
            // the one argument here that is not false or null.
            uiState = UiState.copy(previous, false, false, false, null, this.filter, null, 47);
        } while (!mutableStateFlow.compareAndSet(current, uiState));
        return Unit.INSTANCE;
    }
}

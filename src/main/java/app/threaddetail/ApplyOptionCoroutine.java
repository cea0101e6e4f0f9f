/*
 * Coroutine body that stores the given CommentFilter in the view model's uiState via UiState.copy.
 * It retries a compare-and-set until the swap wins and finishes without suspending.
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
import emptystate.CommentFilter;

public final class ApplyOptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel2 viewModel;

    public final CommentFilter option;

    public ApplyOptionCoroutine(ThreadDetailViewModel2 thisRef, CommentFilter option, Continuation continuation) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.viewModel = thisRef;
        this.option = option;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyOptionCoroutine(this.viewModel, this.option, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Runs the body on a fresh instance from create; whatever invokeSuspend returns is dropped
        // and Unit is returned.
        ApplyOptionCoroutine coroutine = (ApplyOptionCoroutine) create(scope, (Continuation) obj2);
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
        // Rethrows only if the value it resumes with is a failed Result; invoke passes Unit, so
        // this returns normally.
        ResultKt.throwOnFailure(obj);
        mutableStateFlow = this.viewModel.uiState;
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // 55 is binary 110111: only bit 3 is clear, matching the fourth value slot, where the
            // option goes. The copy is retried until compareAndSet accepts it.
            uiState = UiState.copy(previous, false, false, false, this.option, null, null, 55);
        } while (!mutableStateFlow.compareAndSet(current, uiState));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that writes the given boolean into the view model's uiState via UiState.copy. It
 * publishes the result with a compare-and-set retry loop and completes without suspending.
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

public final class SetEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and copied into each new instance by create, so every run writes
     * the same value.
     */
    public final boolean enabled;

    public final ThreadDetailViewModel2 viewModel;

    public SetEnabledCoroutine(ThreadDetailViewModel2 thisRef, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetEnabledCoroutine(this.viewModel, enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        SetEnabledCoroutine coroutine = (SetEnabledCoroutine) create(scope, (Continuation) obj2);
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
        // Rethrows only when resumed with a failed Result; the Unit passed by invoke does not
        // trigger it.
        ResultKt.throwOnFailure(obj);
        mutableStateFlow = this.viewModel.uiState;
        // Retries until compareAndSet succeeds, so an update that another writer makes between the
        // read and the swap is kept, not overwritten.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // 59 is binary 111011: only bit 2 is clear, the third value slot, which receives
            // enabled.
            uiState = UiState.copy(previous, false, false, this.enabled, null, null, null, 59);
        } while (!mutableStateFlow.compareAndSet(current, uiState));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that puts the given flag into the view model's uiState through UiState.copy. It
 * loops on compareAndSet until the swap lands and returns Unit without suspending.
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

public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel2 viewModel;

    public final boolean flag;

    /**
     * Arity 2 matches invoke's two parameters, a scope and a continuation.
     */
    public SetFlagCoroutine(ThreadDetailViewModel2 thisRef, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagCoroutine(this.viewModel, flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each call gets a fresh instance from create; its body runs at once and its return value
        // is replaced by Unit.
        SetFlagCoroutine coroutine = (SetFlagCoroutine) create(scope, (Continuation) obj2);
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
        // getValue and compareAndSet must see the same object; if uiState changed in between, the
        // loop rebuilds the copy from the newer state.
        do {
            current = mutableStateFlow.getValue();
            UiState previous = (UiState) current;
            // 61 is binary 111101: only bit 1 is clear, the second value slot, where the flag is
            // passed.
            uiState = UiState.copy(previous, false, this.flag, false, null, null, null, 61);
        } while (!mutableStateFlow.compareAndSet(current, uiState));
        return Unit.INSTANCE;
    }
}

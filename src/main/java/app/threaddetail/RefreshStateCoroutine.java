/*
 * Coroutine body that checks whether the view model's current state is a LoadedThreadDetail. If
 * so, it emits a copy made with LoadedThreadDetail.copy and mask 11 through stateLiveData; for any
 * other state it does nothing. It returns Unit without suspending.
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

public final class RefreshStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;

    public RefreshStateCoroutine(ThreadDetailViewModel presentation, Continuation continuation) {
        super(2, continuation);
        this.viewModel = presentation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // The body's own result is discarded and Unit is returned.
        RefreshStateCoroutine coroutine = (RefreshStateCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoadedThreadDetail detail;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ThreadDetailViewModel presentation = this.viewModel;
        Object value = presentation.state.getValue();
        // Null and every value that is not a LoadedThreadDetail become null here, so the cast
        // below cannot fail.
        if (!(value instanceof LoadedThreadDetail)) {
            value = null;
        }
        detail = (LoadedThreadDetail) value;
        if (detail != null) {
            // 11 is binary 1011, with bit 2 clear. ClearStateCoroutine runs the same steps with 7,
            // binary 111, where bit 2 is set.
            presentation.stateLiveData.emit(LoadedThreadDetail.copy(detail, null, null, 11));
        }
        return Unit.INSTANCE;
    }
}

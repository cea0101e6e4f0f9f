/*
 * Coroutine body that checks the view model's current state. If it is a LoadedThreadDetail, it
 * emits a copy built with LoadedThreadDetail.copy and mask 7 through stateLiveData; any other
 * state, or null, leaves things untouched. It never suspends and returns Unit.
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

public final class ClearStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDetailViewModel viewModel;

    public ClearStateCoroutine(ThreadDetailViewModel presentation, Continuation continuation) {
        super(2, continuation);
        this.viewModel = presentation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        ClearStateCoroutine coroutine = (ClearStateCoroutine) create(scope, (Continuation) obj2);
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
        Object cacheValue = presentation.state.getValue();
        // The instanceof test also rejects null, so a state that is not loaded yields null here
        // and nothing is emitted.
        LoadedThreadDetail loadedThreadDetail = !(cacheValue instanceof LoadedThreadDetail) ? null : (LoadedThreadDetail) cacheValue;
        detail = loadedThreadDetail;
        if (detail != null) {
            // 7 is binary 111. RefreshStateCoroutine runs the same steps and differs only in its
            // mask of 11, binary 1011.
            presentation.stateLiveData.emit(LoadedThreadDetail.copy(detail, null, null, 7));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that takes an ItemSource as its first argument and emits it to the view model's
 * mutableUiState. It returns Unit without suspending.
 */
package app.threaddetail;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel;

public final class EmitResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so invokeSuspend on an instance not produced by create would read null.
     */
    public Object result;
    public final MainCommentDetailViewModel viewModel;

    public EmitResultCoroutine(MainCommentDetailViewModel thisRef, Continuation continuation) {
        super(2, continuation);
        this.viewModel = thisRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmitResultCoroutine coroutine = new EmitResultCoroutine(this.viewModel, continuation);
        // Unlike the scope-based coroutines here, the first argument is kept, because it is the
        // value the body emits.
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ItemSource; anything else throws ClassCastException here,
        // before create runs.
        ItemSource item = (ItemSource) obj;
        EmitResultCoroutine coroutine = (EmitResultCoroutine) create(item, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ItemSource copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        copy = (ItemSource) this.result;
        this.viewModel.mutableUiState.emit(copy);
        return Unit.INSTANCE;
    }
}

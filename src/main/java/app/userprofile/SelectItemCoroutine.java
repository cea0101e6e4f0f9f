/*
 * Coroutine body that sets the PointsAndRewardsViewModel's uiState to the result of
 * ScreenState.dismissSnackbar for the stored CommentEvent, returning Unit without suspending.
 */
package app.userprofile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.comment.model.CommentEvent;
import app.flow.ScreenState;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class SelectItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PointsAndRewardsViewModel viewModel;
    public final CommentEvent item;

    public SelectItemCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, CommentEvent commentEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.item = commentEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance with the same view model and item.
        return new SelectItemCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        // compareAndSet writes only if uiState still holds the value read on this pass; otherwise
        // it rereads and retries. For example: read A, another writer sets B, the write fails, and
        // the next pass applies dismissSnackbar to B.
        do {
            mutableStateFlow = this.viewModel.uiState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).dismissSnackbar(this.item)));
        return Unit.INSTANCE;
    }
}

package app.userprofile;

import Af.Unit;

import Ef.Continuation;

import Ff.CoroutineSingletons;

import Gf.SuspendLambda;

import Nf.Function2;

import app.comment.model.CommentEvent;
import app.flow.ScreenState;

import bg.CoroutineScope;

import eg.MutableStateFlow;

import y0.c_2;

public final class SelectItemCoroutine extends SuspendLambda implements Function2 {

    public final PointsAndRewardsViewModel viewModel;
    public final CommentEvent item;

    public SelectItemCoroutine(PointsAndRewardsViewModel pointsAndRewardsViewModel, CommentEvent commentEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pointsAndRewardsViewModel;
        this.item = commentEvent;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new SelectItemCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectItemCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        do {
            mutableStateFlow = this.viewModel.uiState;
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).dismissSnackbar(this.item)));
        return Unit.INSTANCE;
    }
}

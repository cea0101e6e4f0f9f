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

public final class FilterCoroutine extends SuspendLambda implements Function2 {

    public final UserProfileViewModel viewModel;
    public final CommentEvent filter;

    public FilterCoroutine(UserProfileViewModel userProfileViewModel, CommentEvent commentEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.filter = commentEvent;
    }

    @Override
    public final Continuation a(Continuation continuation, Object obj) {
        return new FilterCoroutine(this.viewModel, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterCoroutine) a((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.uiStateFlow;
        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).dismissSnackbar(this.filter)));
        return Unit.INSTANCE;
    }
}

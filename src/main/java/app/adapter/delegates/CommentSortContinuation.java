package app.adapter.delegates;

import lang.Unit;

import coroutines.Continuation;

import continuations.SuspendLambda;

import functions.Function2;

import app.flow.check.CoroutineSingletons;
import app.ui.common.AppUtils;

import scopes.CoroutineScope2;

import com.pelnono.presentation.comment.CommentSortBy;

public final class CommentSortContinuation extends SuspendLambda implements Function2 {
    public final ThreadDataViewModel repository;
    public final CommentSortBy sortBy;

    public CommentSortContinuation(ThreadDataViewModel threadDataViewModel, CommentSortBy commentSortBy, Continuation continuation) {
        super(2, continuation);
        this.repository = threadDataViewModel;
        this.sortBy = commentSortBy;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CommentSortContinuation(this.repository, this.sortBy, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CommentSortContinuation commentSortContinuation = (CommentSortContinuation) create((Continuation) obj2, (CoroutineScope2) obj);
        Unit result = unit;
        commentSortContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        this.repository.mutableThreadData.l(new CommentSortByUpdate(this.sortBy));
        return Unit.INSTANCE;
    }
}

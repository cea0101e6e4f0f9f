/*
 * Coroutine body that publishes a change of comment sort order by setting a CommentSortByUpdate
 * carrying sortBy as the new value of the view model's thread data. invoke builds a fresh copy
 * bound to the given continuation and runs its body at once, returning Unit.
 */
package app.adapter.delegates;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.pelnono.presentation.comment.CommentSortBy;

public final class CommentSortContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThreadDataViewModel repository;
    public final CommentSortBy sortBy;

    public CommentSortContinuation(ThreadDataViewModel threadDataViewModel, CommentSortBy commentSortBy, Continuation continuation) {
        super(2, continuation);
        this.repository = threadDataViewModel;
        this.sortBy = commentSortBy;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CommentSortContinuation(this.repository, this.sortBy, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // A new instance is made per call, so this one is never resumed itself.
        CommentSortContinuation commentSortContinuation = (CommentSortContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit result = unit;
        commentSortContinuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any state is
        // touched.
        ResultKt.throwOnFailure(obj);
        // LiveData.setValue must run on the main thread, and active observers receive the update
        // during this call.
        this.repository.getMutableThreadData().setValue(new CommentSortByUpdate(this.sortBy));
        return Unit.INSTANCE;
    }
}

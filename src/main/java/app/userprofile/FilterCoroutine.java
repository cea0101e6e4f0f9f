/*
 * Coroutine body that sets the UserProfileViewModel's uiStateFlow to the ScreenState returned by
 * dismissSnackbar for the stored CommentEvent. It completes without suspending and returns Unit.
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

public final class FilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UserProfileViewModel viewModel;
    public final CommentEvent filter;

    public FilterCoroutine(UserProfileViewModel userProfileViewModel, CommentEvent commentEvent, Continuation continuation) {
        super(2, continuation);
        this.viewModel = userProfileViewModel;
        this.filter = commentEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterCoroutine(this.viewModel, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh copy through create and runs it at once with Unit as the resume
        // value.
        return ((FilterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no state change happens.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.uiStateFlow;
        Object value;
        // compareAndSet succeeds only if the flow still holds the value just read; otherwise the
        // loop rereads and retries. For example: read A, another writer sets B, the CAS fails, and
        // the next pass writes dismissSnackbar applied to B.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, ((ScreenState) value).dismissSnackbar(this.filter)));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that updates the ReferralViewModel's screen state so it no longer holds the
 * snackbar for one CommentEvent. create copies the captured view model and event into a fresh
 * instance, and invoke runs it at once and returns Unit. The update is a retry loop over
 * compareAndSet, so each attempt works from the latest state.
 */
package app.ui.feed;

import app.comment.model.CommentEvent;

import app.flow.ScreenState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

public final class CreateRequestCoroutine extends SuspendLambda implements Function2 {
  public final ReferralViewModel this$0;
  public final CommentEvent $event;

  public CreateRequestCoroutine(ReferralViewModel $this, CommentEvent event, Continuation continuation) {
    super(2, continuation);
    this.this$0 = $this;
    this.$event = event;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new CreateRequestCoroutine(this.this$0, this.$event, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    CreateRequestCoroutine coroutine = (CreateRequestCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resume value before the state is touched.
    ResultKt.throwOnFailure(result);
    MutableStateFlow mutableStateFlow = this.this$0.mutableState;

    ScreenState oldState, newState;
    // Optimistic update: if another writer changes the state between getValue and compareAndSet,
    // the set fails and dismissSnackbar is run again on the newer value, so that writer's change
    // is kept.
    do {
      oldState = (ScreenState) mutableStateFlow.getValue();
      // dismissSnackbar is called on each attempt and may run more than once for one event, so it
      // should only compute a new state.
      newState = oldState.dismissSnackbar(this.$event);
    } while (!mutableStateFlow.compareAndSet(oldState, newState));

    return Unit.INSTANCE;
  }
}

/*
 * Binds one ReferralViewModel and one TorveRaEvent into a launchable body. create makes a fresh
 * instance holding the same pair for each start. invoke runs it at once, ignores what
 * invokeSuspend returns and yields Unit.
 */
package app.ui.feed;

import app.common.navigation.TorveRaEvent;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/**
 * Coroutine body that emits a value built from a TorveRaEvent on the view model's event stream.
 */
public final class CreateItemsCoroutine extends SuspendLambda implements Function2 {
  public final ReferralViewModel this$0;
  public final TorveRaEvent $event;

  public CreateItemsCoroutine(ReferralViewModel $this, TorveRaEvent event, Continuation continuation) {
    super(2, continuation);
    this.this$0 = $this;
    this.$event = event;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new CreateItemsCoroutine(this.this$0, this.$event, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    // The scope is passed to create only as its value argument, and the caller's continuation
    // becomes the new instance's completion.
    CreateItemsCoroutine coroutine = (CreateItemsCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resume value before any event is built or emitted.
    ResultKt.throwOnFailure(result);
    // The raw TorveRaEvent itself is not emitted; what goes on the stream is the value that a_2.S
    // returns for it.
    this.this$0.mutableEvents.emit(android.support.v4.media.session.a_2.S(this.$event));
    return Unit.INSTANCE;
  }
}

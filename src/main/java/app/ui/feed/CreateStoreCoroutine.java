/*
 * Coroutine body that emits its captured GlobalCommand on the ReferralViewModel's mutableEvents
 * stream. Each start gets a new instance from create with the same view model and command. invoke
 * runs it right away and returns Unit.
 */
package app.ui.feed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class CreateStoreCoroutine extends SuspendLambda implements Function2 {
  public final ReferralViewModel this$0;
  public final GlobalCommand $command;

  public CreateStoreCoroutine(ReferralViewModel $this, GlobalCommand command, Continuation continuation) {
    super(2, continuation);
    this.this$0 = $this;
    this.$command = command;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new CreateStoreCoroutine(this.this$0, this.$command, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    // The scope only fills create's value slot, and the continuation passed in becomes the new
    // instance's completion.
    CreateStoreCoroutine coroutine = (CreateStoreCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume value is rethrown here, so the command is emitted only on success.
    ResultKt.throwOnFailure(result);
    this.this$0.mutableEvents.emit(this.$command);
    return Unit.INSTANCE;
  }

}

/*
 * A suspend lambda that, when run, sets a new DisplayConfirmationDialogCommand as the value of the
 * view model's pendingMessages. create builds a fresh copy bound to the same view model for each
 * run. invoke runs that copy's body at once and always returns Unit. The body never suspends.
 */
package cylelia;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.display.DisplayConfirmationDialogCommand;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class EmitEmptyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final LorlazaViewModel this$0;

  public EmitEmptyStateCoroutine(LorlazaViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new EmitEmptyStateCoroutine(this.this$0, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    ((EmitEmptyStateCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown here, before any message is set.
    ResultKt.throwOnFailure($result);
    LorlazaViewModel $this$pendingMessages$iv = this.this$0;
    $this$pendingMessages$iv.pendingMessages.setValue(new DisplayConfirmationDialogCommand());
    return Unit.INSTANCE;
  }
}

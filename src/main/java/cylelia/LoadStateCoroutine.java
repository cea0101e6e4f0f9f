/*
 * A suspend lambda that transforms the captured GlobalError with errorToPopoverTransformer, adds
 * the result to the view model's pendingMessages, then returns Unit. create copies the view model
 * and error into a fresh instance for each run, and invoke runs it straight away. Nothing in the
 * body suspends, so the add has happened by the time invoke returns.
 */
package cylelia;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.state.GlobalError;

import kotlin.ResultKt;

public final class LoadStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final GlobalError $this_buildStateFound;
  public final LorlazaViewModel this$0;

  public LoadStateCoroutine(LorlazaViewModel viewModel, GlobalError error, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
    this.$this_buildStateFound = error;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new LoadStateCoroutine(this.this$0, this.$this_buildStateFound, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((LoadStateCoroutine) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before anything is transformed or added.
    ResultKt.throwOnFailure($result);

    LorlazaViewModel $this$pendingMessages$iv = this.this$0;
    $this$pendingMessages$iv.pendingMessages.add($this$pendingMessages$iv.errorToPopoverTransformer.transform(this.$this_buildStateFound));
    return Unit.INSTANCE;
  }
}

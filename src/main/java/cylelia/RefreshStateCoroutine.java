/*
 * A suspend lambda that transforms the captured GlobalError with errorToPopoverTransformer and
 * adds the result to the view model's pendingMessages. create makes a new instance with the same
 * view model and error for each run. invoke runs that instance at once, ignores what the body
 * returns and always hands back Unit. The body has no suspension point.
 */
package cylelia;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.state.GlobalError;

import kotlin.ResultKt;

public final class RefreshStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final GlobalError $this_buildSourceSwitcher;
  public final LorlazaViewModel this$0;

  public RefreshStateCoroutine(LorlazaViewModel viewModel, GlobalError error, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
    this.$this_buildSourceSwitcher = error;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new RefreshStateCoroutine(this.this$0, this.$this_buildSourceSwitcher, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    ((RefreshStateCoroutine) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before the error is transformed or queued.
    ResultKt.throwOnFailure($result);
    LorlazaViewModel $this$pendingMessages$iv = this.this$0;
    $this$pendingMessages$iv.pendingMessages.add($this$pendingMessages$iv.errorToPopoverTransformer.transform(this.$this_buildSourceSwitcher));
    return Unit.INSTANCE;
  }
}

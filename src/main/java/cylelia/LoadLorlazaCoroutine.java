/*
 * A suspend lambda that turns the captured GlobalError into a popover value through the view
 * model's errorToPopoverTransformer and returns that value. create rebuilds it with the same view
 * model and error for each run. invoke runs the copy at once and passes the transformer's value
 * back to the caller, unlike the lambdas here that return Unit.
 */
package cylelia;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.state.GlobalError;

import kotlin.ResultKt;

public final class LoadLorlazaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final GlobalError $this_buildStateOrdinaryFlow;
  public final LorlazaViewModel this$0;

  public LoadLorlazaCoroutine(LorlazaViewModel viewModel, GlobalError error, Continuation completion) {
    super(2, completion);
    this.this$0 = viewModel;
    this.$this_buildStateOrdinaryFlow = error;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new LoadLorlazaCoroutine(this.this$0, this.$this_buildStateOrdinaryFlow, completion);
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((LoadLorlazaCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before the transform runs; nothing in the body suspends.
    ResultKt.throwOnFailure($result);
    return this.this$0.errorToPopoverTransformer.transform(this.$this_buildStateOrdinaryFlow);
  }
}

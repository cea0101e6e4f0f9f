/*
 * A coroutine body that sets the ThreadViewModel's state to one ThreadLoadedState, built from the
 * isOp flag captured at construction. create copies the captured values into a new instance bound
 * to a continuation, and invoke does that and then runs the body once.
 */
package app.adapter.delegates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ThreadViewModel this$0;
  public final boolean $isOp;

  public EmitFlagCoroutine(ThreadViewModel threadViewModel, boolean isOp, Continuation continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
    this.$isOp = isOp;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new EmitFlagCoroutine(this.this$0, this.$isOp, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    // Each call gets a fresh instance that keeps the captured view model and flag but is bound to
    // the supplied continuation.
    EmitFlagCoroutine coroutine = (EmitFlagCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // The body's return value is dropped, and invoke always returns Unit.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the incoming value represents a failure, before any state is set.
    ResultKt.throwOnFailure(obj);
    this.this$0.state.setValue(new ThreadLoadedState(this.$isOp));
    return Unit.INSTANCE;
  }
}

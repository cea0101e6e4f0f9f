/*
 * Sets ThreadViewModel.state to the shared ThreadEmptyState instance. ThreadViewModel.load
 * launches this body on the main dispatcher. invoke builds a copy bound to the given continuation
 * through create, runs the body once and returns Unit.
 */
package app.adapter.delegates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ThreadViewModel this$0;

  public EmitStateCoroutine(ThreadViewModel threadViewModel, Continuation continuation) {
    super(2, continuation);
    this.this$0 = threadViewModel;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new EmitStateCoroutine(this.this$0, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object continuation) {
    CoroutineScope coroutineScope = (CoroutineScope) obj;
    EmitStateCoroutine coroutine = (EmitStateCoroutine) create(coroutineScope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Every run sets the identical singleton object, never a new state instance.
    this.this$0.state.setValue(ThreadEmptyState.INSTANCE);
    return Unit.INSTANCE;
  }
}

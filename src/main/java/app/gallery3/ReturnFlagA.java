/*
 * A suspending two-argument lambda, run with a ProducerScope receiver, that completes at once with
 * the boolean captured when it was built, and never suspends.
 */
package app.gallery3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;

public final class ReturnFlagA extends SuspendLambda implements Function2<Object, Object, Object> {
  public final boolean $flag;

  @Override public final Object invoke(Object p1, Object p2) {
    ProducerScope receiver = (ProducerScope) p1;
    // create builds a new instance bound to the caller's continuation, and that instance runs the
    // body; Unit only starts it.
    return ((ReturnFlagA) create(receiver, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override public final Continuation create(Object obj, Continuation completion) {
    return new ReturnFlagA($flag, completion);
  }

  @Override public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed incoming result is rethrown here; otherwise $flag is returned boxed, so true yields
    // Boolean.TRUE.
    ResultKt.throwOnFailure(obj);
    return Boolean.valueOf($flag);
  }

  public ReturnFlagA(boolean flag, Continuation completion) {
    // The arity of 2 matches the Function2 contract used by invoke.
    super(2, completion);
    this.$flag = flag;
  }
}

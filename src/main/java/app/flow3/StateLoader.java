/*
 * Suspend lambda that reads the current value of a StateHolder's state flow and returns it wrapped
 * in Success, without ever suspending.
 */
package app.flow3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.paging2.Success;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class StateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StateHolder holder;
   public StateLoader(StateHolder holder, Continuation completion) {
      super(2, completion);
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create builds a fresh instance for the same holder, so each invocation runs on its own
      // state.
      return new StateLoader(this.holder, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      // invoke starts the new instance at once with Unit as the resumed result.
      return ((StateLoader)create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as result is rethrown here before the flow is read.
      ResultKt.throwOnFailure(result);
      // getValue reads the latest value, which is null if nothing has set it yet.
      return new Success(this.holder.stateFlow.getValue());
   }
}

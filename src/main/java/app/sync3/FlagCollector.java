/*
 * Suspend lambda over a ProducerScope that returns the boolean captured at construction without
 * suspending, after passing its resume result to AppUtils.throwIfFailed.
 */
package app.sync3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;
import y0.AppUtils;

public final class FlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean enabled;

   public FlagCollector(boolean enabled, Continuation completion) {
      super(2, completion);
      this.enabled = enabled;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create gives a new instance carrying the same flag for each run.
      return new FlagCollector(this.enabled, completion);
   }

   @Override
   public final Object invoke(Object signal, Object completion) {
      ProducerScope updateSignal = (ProducerScope)signal;
      // invoke runs the fresh instance immediately with Unit as the result.
      return ((FlagCollector)this.create(updateSignal, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppUtils.throwIfFailed(result);
      // The flag is autoboxed to Boolean on return.
      return this.enabled;
   }
}

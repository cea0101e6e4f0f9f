package app.sync3;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import Gf.SuspendLambda;
import Nf.Function2;
import dg.UpdateSignal;
import y0.AppUtils;

/**
 * Suspend lambda that answers every update signal with the same boolean.
 */
public final class FlagCollector extends SuspendLambda implements Function2 {
   public final boolean enabled;

   public FlagCollector(boolean enabled, Continuation completion) {
      super(2, completion);
      this.enabled = enabled;
   }

   @Override
   public final Continuation a(Continuation completion, Object value) {
      return new FlagCollector(this.enabled, completion);
   }

   @Override
   public final Object invoke(Object signal, Object completion) {
      UpdateSignal updateSignal = (UpdateSignal)signal;
      return ((FlagCollector)this.a((Continuation)completion, updateSignal)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before the flag is returned.
      AppUtils.throwIfFailed(result);
      // Returns the flag fixed at construction and ignores the update signal that was received.
      return this.enabled;
   }
}

package app.flow3;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import Gf.SuspendLambda;
import Nf.Function2;
import app.paging2.Success;
import bg.CoroutineScope;
import y0.AppUtils;

/**
 * Suspend lambda that produces a Success holding the current value of the holder's state flow.
 */
public final class StateLoader extends SuspendLambda implements Function2 {
   public final StateHolder holder;
   public StateLoader(StateHolder holder, Continuation completion) {
      super(2, completion);
      this.holder = holder;
   }

   @Override
   public final Continuation a(Continuation completion, Object value) {
      return new StateLoader(this.holder, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      return ((StateLoader)this.a((Continuation)completion, coroutineScope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here before any state is read.
      AppUtils.throwIfFailed(result);
      // Wraps whatever the state flow holds right now, which is null until the launched loader
      // sets it.
      return new Success(this.holder.stateFlow.getValue());
   }
}

/*
 * Keeps the suspended state of SessionRefresher.refreshSession: invokeSuspend saves the resumed
 * result in value and calls refreshSession again with this object.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HolderContinuation extends ContinuationImpl {
   public final SessionRefresher holder;
   public Object data;
   public Object value;
   public int label;
   public HolderContinuation(SessionRefresher refresher, Continuation completion) {
      super(completion);
      this.holder = refresher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      // OR-ing in the sign bit leaves the lower label bits, the saved step, unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.holder.refreshSession(null, this);
   }
}

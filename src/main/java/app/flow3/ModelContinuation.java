/*
 * Holds SessionStarter.startNewSession's state between resumptions, including an AnalyticSession
 * in model; invokeSuspend stores the result in value, sets the label's sign bit and calls
 * startNewSession with itself.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.analytics.events2.AnalyticSession;

public final class ModelContinuation extends ContinuationImpl {
   public final SessionStarter holder;
   public AnalyticSession model;
   public Object value;
   public int label;
   public ModelContinuation(SessionStarter starter, Continuation completion) {
      super(completion);
      this.holder = starter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.holder.startNewSession(null, this);
   }
}

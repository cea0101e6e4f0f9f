/*
 * Holds markAllAsRead's state on UserActivityRepositoryImpl between resumptions; invokeSuspend
 * stores the resumed result in value, sets the label's sign bit and calls markAllAsRead with this
 * object.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
   public final UserActivityRepositoryImpl runner;
   public UserActivityRepositoryImpl owner;
   public Object value;
   public int label;
   public RunContinuation(UserActivityRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.runner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.runner.markAllAsRead(this);
   }
}

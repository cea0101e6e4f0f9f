/*
 * State of UserActivityRepositoryImpl.markAsRead kept across a suspension; invokeSuspend saves the
 * result, sets the label's sign bit and calls markAsRead with two zero arguments and itself.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {
   public final UserActivityRepositoryImpl poller;
   public UserActivityRepositoryImpl owner;
   public Object value;
   public int label;
   public PollContinuation(UserActivityRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.poller = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.poller.markAsRead(0L, 0L, this);
   }
}

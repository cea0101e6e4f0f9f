/*
 * Keeps UserActivityRepositoryImpl.loadActivities's state between resumptions; invokeSuspend
 * stores the resumed result in value, flags the label's sign bit and calls loadActivities again
 * with this object.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public final UserActivityRepositoryImpl fetcher;
   public Object value;
   public UserActivityRepositoryImpl owner;
   public int label;
   public FetchContinuation(UserActivityRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.fetcher = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.fetcher.loadActivities(null, this);
   }
}

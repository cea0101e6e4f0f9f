/*
 * Suspended state of UserActivityRepositoryImpl.fetchActivityGroups: invokeSuspend keeps the
 * result in data, flags the label's sign bit and calls fetchActivityGroups again with itself.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
   public Object data;
   public final UserActivityRepositoryImpl owner;
   public int label;
   public ToggleContinuation(UserActivityRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchActivityGroups(this);
   }
}

/*
 * Suspension frame for SuspendMapper.emit. invokeSuspend stores the result, sets the sign bit of
 * label to flag a resume, and re-enters emit with a null value and this frame.
 */
package app.forum;

import app.database.SuspendMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadDataSyncRetryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SuspendMapper owner;

   public ThreadDataSyncRetryContinuation(SuspendMapper owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}

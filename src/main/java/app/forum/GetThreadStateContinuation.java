/*
 * Suspension frame for ThreadTicketDetailInteractor.loadTicketDetail. invokeSuspend stores the
 * resumed result, sets the sign bit of label to mark a resume, and re-enters loadTicketDetail with
 * a 0L placeholder and this frame.
 */
package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetThreadStateContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public ThreadTicketDetailInteractor input;
   public long state;
   public final ThreadTicketDetailInteractor owner;

   public GetThreadStateContinuation(ThreadTicketDetailInteractor owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadTicketDetail(0L, this);
   }
}

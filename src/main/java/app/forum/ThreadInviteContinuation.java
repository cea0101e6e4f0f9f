package app.forum;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThreadInviteContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Object input;
   public DeleteThreadExpiryUseCaseParams state;
   public final DeleteThreadExpiryUseCase owner;

   public ThreadInviteContinuation(DeleteThreadExpiryUseCase owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   /**
    * The sign bit on label marks a resume. deleteThreadExpiry then reads input and state from
    * this frame, not the null argument.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.deleteThreadExpiry((DeleteThreadExpiryUseCaseParams)null, this);
   }
}

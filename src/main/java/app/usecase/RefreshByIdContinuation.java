package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for refreshById. The sign bit of label marks a resume.
 */
public final class RefreshByIdContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserRemoteStoreImpl this$0;

   public RefreshByIdContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getLocalUser(0L, this);
   }
}

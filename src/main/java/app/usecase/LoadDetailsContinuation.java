package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for loadDetails. The sign bit of label marks a resume.
 */
public final class LoadDetailsContinuation extends ContinuationImpl {
   public long J$0;
   public int label;
   public Object result;
   public final UserRemoteStoreImpl this$0;
   public UserRemoteStoreImpl this_$iv;

   public LoadDetailsContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.unfollowUser(0L, this);
   }
}

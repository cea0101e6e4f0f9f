package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for syncUser. The sign bit of label marks a resume.
 */
public final class SyncUserContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserRepositoryImpl this$0;
   public UserRepositoryImpl this_$iv;

   public SyncUserContinuation(UserRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.syncUser(false, null, this);
   }
}

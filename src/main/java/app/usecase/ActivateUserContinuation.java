package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for activateUser. The sign bit of label marks a resume when it is re-entered.
 */
public final class ActivateUserContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserRepositoryImpl this$0;
   public UserRepositoryImpl this_$iv;

   public ActivateUserContinuation(UserRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.activateUser(null, this);
   }
}

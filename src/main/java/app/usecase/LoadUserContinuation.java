package app.usecase;

import app.threads.list.User;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for loadUser. The sign bit of label marks a resume when the call is re-entered.
 */
public final class LoadUserContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public UserRemoteStoreImpl source;
   public final UserRemoteStoreImpl this$0;
   public User value;

   public LoadUserContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getUserByUsername(null, this);
   }
}

package app.usecase;

import app.model.UserListRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for search. I$0 keeps its int argument across suspension, and the sign bit of
 * label marks a resume.
 */
public final class SearchContinuation extends ContinuationImpl {
   public int I$0;
   public int label;
   public Object result;
   public UserRemoteStoreImpl this_$iv;
   public final UserRemoteStoreImpl this$0;
   public UserListRequest value;

   public SearchContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.searchUsers(null, 0, this);
   }
}

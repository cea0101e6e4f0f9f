package app.usecase;

import app.network.api.UserFullAndHistory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for loadEntry. The sign bit of label marks a resume; the arguments are read
 * from this state.
 */
public final class LoadEntryContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public Object source;
   public final UserRemoteStoreImpl this$0;
   public UserFullAndHistory value;

   public LoadEntryContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.canSubscribeToTag(0L, false, null, this);
   }
}

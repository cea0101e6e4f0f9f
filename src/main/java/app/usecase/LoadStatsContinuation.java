package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for loadStats. The sign bit of label marks a resume when it is re-entered.
 */
public final class LoadStatsContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserRemoteStoreImpl this$0;
   public UserRemoteStoreImpl this_$iv;

   public LoadStatsContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.unignoreUser(0L, this);
   }
}

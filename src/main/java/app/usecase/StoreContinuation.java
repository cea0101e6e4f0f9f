package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for store. The sign bit of label marks a resume when it is re-entered.
 */
public final class StoreContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final UserCompositeLocalDataStore this$0;
   public UserCompositeLocalDataStore this_$iv;

   public StoreContinuation(UserCompositeLocalDataStore dataStore, Continuation completion) {
      super(completion);
      this.this$0 = dataStore;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchUser(null, this);
   }
}

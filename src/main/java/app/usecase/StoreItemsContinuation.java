package app.usecase;

import app.threads.list.HistoryItem;
import app.threads.list.ThreadListState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for storeItems. I$0 and the stored fields keep values across suspension; the
 * sign bit of label marks a resume.
 */
public final class StoreItemsContinuation extends ContinuationImpl {
   public int I$0;
   public int label;
   public Object result;
   public UserCompositeLocalDataStore source;
   public final UserCompositeLocalDataStore this$0;
   public ThreadListState this_$iv;
   public HistoryItem value;

   public StoreItemsContinuation(UserCompositeLocalDataStore dataStore, Continuation completion) {
      super(completion);
      this.this$0 = dataStore;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.storeItems(null, null, this);
   }
}

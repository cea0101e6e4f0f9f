package app.usecase;

import app.network.api.BadgeUserListAndTrackingPixel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for loadItem. Setting the sign bit of label marks a resume for the re-entered
 * call.
 */
public final class LoadItemContinuation extends ContinuationImpl {
   public long J$0;
   public int label;
   public Object result;
   public Object source;
   public final UserRemoteStoreImpl this$0;
   public BadgeUserListAndTrackingPixel this_$iv;

   public LoadItemContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getUserBadgeList(0L, this);
   }
}

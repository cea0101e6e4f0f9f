package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension state for updateById. Setting the sign bit of label marks a resume, so the call
 * re-enters with this state.
 */
public final class UpdateByIdContinuation extends ContinuationImpl {
   public long J$0;
   public int label;
   public Object result;
   public UserRemoteStoreImpl source;
   public final UserRemoteStoreImpl this$0;

   public UpdateByIdContinuation(UserRemoteStoreImpl store, Continuation completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateUserFilter(0L, null, this);
   }
}

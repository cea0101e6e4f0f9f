/*
 * State kept for SendSavedEventsUseCase.countEvents across a suspension; invokeSuspend saves the
 * resumed result in data, flags the label's sign bit and calls countEvents with this object.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public final SendSavedEventsUseCase reorder;
   public int label;
   public Object data;

   public ResultContinuation(SendSavedEventsUseCase useCase, Continuation completion) {
      super(completion);
      this.reorder = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      this.label |= Integer.MIN_VALUE;
      return this.reorder.countEvents(this);
   }
}

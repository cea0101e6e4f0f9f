/*
 * Between resumptions of hasRecentDuplicate, value takes the resumed result, result can hold a
 * saver, and reorder keeps the saver to call back; invokeSuspend flags the label's sign bit and
 * re-enters.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of a AnalyticsEventSaver call between resumptions.
 */
public final class ValueContinuation extends ContinuationImpl {
   public Object value;
   public int label;
   public final AnalyticsEventSaver reorder;
   public AnalyticsEventSaver result;

   public ValueContinuation(AnalyticsEventSaver filter, Continuation completion) {
      super(completion);
      this.reorder = filter;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      this.value = data;
      this.label |= Integer.MIN_VALUE;
      return this.reorder.hasRecentDuplicate(null, this);
   }
}

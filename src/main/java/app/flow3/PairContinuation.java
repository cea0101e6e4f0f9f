/*
 * Besides the saver fixed in reorder, the fields first and result carry values across a
 * suspension; invokeSuspend sets the label's sign bit before re-entering saveAndSyncEvent with
 * this object.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended AnalyticsEventSaver.saveAndSyncEvent call; second receives the resumed value.
 */
public final class PairContinuation extends ContinuationImpl {
   public Object first;
   public int label;
   public AnalyticsEventSaver result;
   public PairContinuation(AnalyticsEventSaver filter, Continuation completion) {
      super(completion);
      // reorder is declared below the constructor, yet as a final field it is assigned once, here.
      this.reorder = filter;
   }

   public final AnalyticsEventSaver reorder;
   public Object second;
   @Override
   public final Object invokeSuspend(Object data) {
      this.second = data;
      this.label |= Integer.MIN_VALUE;
      return this.reorder.saveAndSyncEvent(null, this);
   }
}

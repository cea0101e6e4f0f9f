/*
 * Suspended state of SendSavedEventsUseCase.sendEvents, with an iterator and its current element
 * kept so a loop over items can go on after a resumption; invokeSuspend stores the result and
 * re-enters sendEvents.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class IterationContinuation extends ContinuationImpl {
   public Object current;
   public final SendSavedEventsUseCase reorder;
   public Object value;
   public SendSavedEventsUseCase sourceFilter;
   public int label;
   public Iterator iterator;

   public IterationContinuation(SendSavedEventsUseCase useCase, Continuation completion) {
      super(completion);
      this.reorder = useCase;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.reorder.sendEvents(null, this);
   }
}

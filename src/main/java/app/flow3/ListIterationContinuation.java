/*
 * Suspended state of EventProcessor.processEvents; iterator and current keep a loop position
 * across a suspension, and invokeSuspend saves the resumed result before calling processEvents
 * again with this object.
 */
package app.flow3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ListIterationContinuation extends ContinuationImpl {
   public Object current;
   public final EventProcessor reorder;
   public Object value;
   public EventProcessor source;
   public int label;
   public Iterator iterator;

   public ListIterationContinuation(EventProcessor processor, Continuation completion) {
      super(completion);
      this.reorder = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.value = result;
      this.label |= Integer.MIN_VALUE;
      return this.reorder.processEvents(null, this);
   }
}

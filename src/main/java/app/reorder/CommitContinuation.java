/*
 * Suspended state of SuspendBlock.emit: collector keeps a FlowCollector across the suspension, and
 * invokeSuspend stores the resumed result in data, sets the label's sign bit and calls emit again
 * with itself.
 */
package app.reorder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import presentation.threadlist.SuspendBlock;

public final class CommitContinuation extends ContinuationImpl {
   public Object data;
   public final SuspendBlock store;
   public int label;
   public FlowCollector collector;
   public CommitContinuation(SuspendBlock block, Continuation completion) {
      super(completion);
      this.store = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.data = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.emit(null, this);
   }
}

/*
 * Continuation for WrappedConnectionAdapter.fetchItems that holds an adapter and an Iterator as
 * well as label and result. On resume it stores the incoming value, sets label's sign bit and
 * calls fetchItems(null, this), returning whatever that call returns.
 */
package reminder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sync3.WrappedConnectionAdapter;
import java.util.Iterator;

public final class ReminderLoopContinuation extends ContinuationImpl {
  public WrappedConnectionAdapter L$0;
  public Iterator L$1;
  public int label;
  public Object result;
  public final WrappedConnectionAdapter this$0;

  public ReminderLoopContinuation(WrappedConnectionAdapter wrappedConnectionAdapter, Continuation continuation) {
    super(continuation);
    this.this$0 = wrappedConnectionAdapter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchItems(null, this);
  }
}

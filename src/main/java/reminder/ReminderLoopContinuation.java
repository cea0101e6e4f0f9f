package reminder;

import app.sync3.WrappedConnectionAdapter;
import java.util.Iterator;

/**
 * Saved state for a suspended fetchItems call, including its iterator position.
 */
public final class ReminderLoopContinuation extends Gf.c_2 {
  public WrappedConnectionAdapter L$0;
  public Iterator L$1;
  public int label;
  public Object result;
  public final WrappedConnectionAdapter this$0;

  public ReminderLoopContinuation(WrappedConnectionAdapter wrappedConnectionAdapter, Ef.e_2 continuation) {
    super(continuation);
    this.this$0 = wrappedConnectionAdapter;
  }

  @Override
  public final Object t(Object obj) {
    this.result = obj;
    // Marks a resume so fetchItems continues from the saved iterator instead of starting over.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchItems(null, this);
  }
}

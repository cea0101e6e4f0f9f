/*
 * Continuation state for ReminderDataSource.buildReminderOptions, holding the data source, a label
 * and the last result. On resume it calls buildReminderOptions again with itself.
 */
package reminder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReminderCheckContinuation extends ContinuationImpl {
  public ReminderDataSource L$0;
  public int label;
  public Object result;
  public final ReminderDataSource this$0;

  public ReminderCheckContinuation(ReminderDataSource reminderDataSource, Continuation continuation) {
    super(continuation);
    this.this$0 = reminderDataSource;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR-ing in Integer.MIN_VALUE sets the sign bit, so label becomes negative while its low 31
    // bits are kept.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.buildReminderOptions(0L, this);
  }
}

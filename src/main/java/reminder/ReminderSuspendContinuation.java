/*
 * Continuation for ReminderFetcher.fetchReminder, holding two object slots, a RegularThread, an
 * int and label. On resume it records the result, sets label's sign bit with Integer.MIN_VALUE and
 * calls fetchReminder(null, this) again.
 */
package reminder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.common.user.RegularThread;

public final class ReminderSuspendContinuation extends ContinuationImpl {
  public Object L$0;
  public Object L$1;
  public RegularThread L$2;
  public int I$0;
  public int label;
  public Object result;
  public final ReminderFetcher this$0;

  public ReminderSuspendContinuation(ReminderFetcher reminderFetcher, Continuation continuation) {
    super(continuation);
    this.this$0 = reminderFetcher;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchReminder(null, this);
  }
}

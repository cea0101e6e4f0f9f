/*
 * Continuation for DeleteThreadReminderUseCase.deleteReminder, with one long slot and one use-case
 * slot. On resume it stores the result, sets label's sign bit and calls deleteReminder again with
 * 0L and this continuation.
 */
package reminder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.di.DeleteThreadReminderUseCase;

public final class ReminderFetchContinuation extends ContinuationImpl {
  public long J$0;
  public DeleteThreadReminderUseCase L$0;
  public int label;
  public Object result;
  public final DeleteThreadReminderUseCase this$0;

  public ReminderFetchContinuation(DeleteThreadReminderUseCase deleteThreadReminderUseCase, Continuation continuation) {
    super(continuation);
    this.this$0 = deleteThreadReminderUseCase;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.deleteReminder(0L, this);
  }
}

package reminder;

import app.di.DeleteThreadReminderUseCase;

/**
 * Saved state for a suspended deleteReminder call.
 */
public final class ReminderFetchContinuation extends Gf.c_2 {
  public long J$0;
  public DeleteThreadReminderUseCase L$0;
  public int label;
  public Object result;
  public final DeleteThreadReminderUseCase this$0;

  public ReminderFetchContinuation(DeleteThreadReminderUseCase deleteThreadReminderUseCase, Ef.e_2 continuation) {
    super(continuation);
    this.this$0 = deleteThreadReminderUseCase;
  }

  @Override
  public final Object t(Object obj) {
    this.result = obj;
    // The high bit marks a resume, so the 0L argument is not treated as a new id.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.deleteReminder(0L, this);
  }
}

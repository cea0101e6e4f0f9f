package reminder;

/**
 * Saved state for a suspended buildReminderOptions call.
 */
public final class ReminderCheckContinuation extends Gf.c_2 {
  public ReminderDataSource L$0;
  public int label;
  public Object result;
  public final ReminderDataSource this$0;

  public ReminderCheckContinuation(ReminderDataSource reminderDataSource, Ef.e_2 continuation) {
    super(continuation);
    this.this$0 = reminderDataSource;
  }

  @Override
  public final Object t(Object obj) {
    this.result = obj;
    // Flags a resume, so the 0L passed here is ignored.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.buildReminderOptions(0L, this);
  }
}

/*
 * Value pair of a thread id and a date, both longs. Both fields are compared through the LongId
 * and DateValue helpers and hashed from the same two fields.
 */
package reminder;

import app.content.ToStringHelper;
import app.ids.LongId;
import app.date.DateValue;

public final class ThreadReminderParams {
  public final long date;
  public final long threadId;

  /**
   * Arguments come in the order threadId then date, the reverse of the field declarations.
   */
  public ThreadReminderParams(long threadId, long date) {
    this.threadId = threadId;
    this.date = date;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ThreadReminderParams)) {
      return false;
    }
    ThreadReminderParams threadReminderParams = (ThreadReminderParams) obj;
    return LongId.compareValues(this.threadId, threadReminderParams.threadId) && DateValue.compareValues(this.date, threadReminderParams.date);
  }

  @Override
  public final int hashCode() {
    // Combines the two as hash(date) + 31 * hash(threadId); helper hashes of 2 for the date and 3
    // for the id give 2 + 93 = 95.
    return DateValue.hashValue(this.date) + (LongId.hashValue(this.threadId) * 31);
  }

  @Override
  public final String toString() {
    // The printed label reads AddThreadReminderParams, which differs from this class's name.
    return ToStringHelper.concat("AddThreadReminderParams(threadId=", String.valueOf(this.threadId), ", date=", String.valueOf(this.date), ")");
  }
}

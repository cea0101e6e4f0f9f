/*
 * Wraps a long thread id with value equality, so two instances holding the same number are equal
 * and hash alike.
 */
package badge;

public final class ThreadId {
  public final long threadId;

  public ThreadId(long threadId) {
    this.threadId = threadId;
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof ThreadId) && this.threadId == ((ThreadId) obj).threadId;
  }

  @Override
  public final int hashCode() {
    long j = this.threadId;
    // Folds the 64-bit id into 32 bits by XOR-ing its halves; for 0x100000005 the result is 5 ^ 1
    // = 4.
    return (int) (j ^ (j >>> 32));
  }

  @Override
  public final String toString() {
    return String.valueOf(this.threadId);
  }
}

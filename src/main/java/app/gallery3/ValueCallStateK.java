/*
 * Resumes ThreadRepositoryImpl.fetchGroups by storing the delivered value in result and calling
 * fetchGroups again with this continuation; no extra slots are kept.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueCallStateK extends ContinuationImpl {
  public Object result;
  public int label;
  public final ThreadRepositoryImpl this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORing in Integer.MIN_VALUE flags the re-entry, so label 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchGroups(null, null, null, this);
  }

  public ValueCallStateK(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

/*
 * Suspension state for ThreadRepositoryImpl.previewThread: it keeps a ThreadFull in L$1 and an
 * Object in L$0 next to result and label.
 */
package app.gallery3;

import threadmodel.ThreadFull;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCallStateM extends ContinuationImpl {
  public ThreadFull L$1;
  public Object result;
  public int label;
  public Object L$0;
  public final ThreadRepositoryImpl this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption, so label 2 becomes 0x80000002 before previewThread
    // is re-entered.
    this.label |= Integer.MIN_VALUE;
    return this$0.previewThread(null, this);
  }

  public RepoCallStateM(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

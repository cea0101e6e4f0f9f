/*
 * Holds ThreadRepositoryImpl.voteOnThread's state while it is suspended: the delivered result, the
 * label, and the repository slot L$0.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCallStateN extends ContinuationImpl {
  public Object result;
  public int label;
  public ThreadRepositoryImpl L$0;
  public final ThreadRepositoryImpl this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORing in Integer.MIN_VALUE flags the re-entry, so label 1 becomes 0x80000001 when
    // voteOnThread runs again.
    this.label |= Integer.MIN_VALUE;
    return this$0.voteOnThread(null, 0L, null, this);
  }

  public RepoCallStateN(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCallStateD extends ContinuationImpl {
  public Object result;
  public int label;
  public ThreadRepositoryImpl L$0;
  public final ThreadRepositoryImpl this$0;

  /**
   * Stores the result and sets the label sign bit so deleteThreadExpiry resumes from here.
   */
  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.deleteThreadExpiry(0L, this);
  }

  public RepoCallStateD(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueCallStateE extends ContinuationImpl {
  public long J$0;
  public Object result;
  public int label;
  public ThreadRepositoryImpl L$0;
  public final ThreadRepositoryImpl this$0;

  /**
   * Stores the result and sets the label sign bit so deleteThreadUpdate resumes from saved
   * state.
   */
  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.deleteThreadUpdate(0L, 0L, this);
  }

  public ValueCallStateE(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

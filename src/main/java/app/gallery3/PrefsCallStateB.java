/*
 * Carries the suspended state of ThreadRepositoryImpl.getLocalThread: the value delivered on
 * resumption sits in result, and the suspension point sits in label.
 */
package app.gallery3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsCallStateB extends ContinuationImpl {
  public Object result;
  public int label;
  public final ThreadRepositoryImpl this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the re-entered call that it is resuming, so label 1 becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return this$0.getLocalThread(0L, this);
  }

  public PrefsCallStateB(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

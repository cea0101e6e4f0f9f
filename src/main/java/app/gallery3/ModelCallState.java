/*
 * Holds the suspended state of ThreadRepository.fetchThread: the value delivered on resumption in
 * result, the suspension point in label, and the slots L$0, L$1 and L$2 that are kept across the
 * wait.
 */
package app.gallery3;

import exploration.Criteria2;
import app.model.PagingParametersOld;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelCallState extends ContinuationImpl {
  public PagingParametersOld L$1;
  public Criteria2 L$2;
  public Object result;
  public int label;
  public ThreadRepository L$0;
  public final ThreadRepository this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit flags this call as a resumption, so label 1 becomes 0x80000001 before
    // fetchThread is entered again with this continuation.
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchThread(null, null, this);
  }

  public ModelCallState(ThreadRepository threadRepository, Continuation completion) {
    super(completion);
    this.this$0 = threadRepository;
  }
}

/*
 * Suspension state for ThreadRepositoryImpl.fetchThreadLikers: besides result and label, it keeps
 * a UserListRequest in L$1, an int in I$0 and a repository in L$0.
 */
package app.gallery3;

import app.model.UserListRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValueCallStateJ extends ContinuationImpl {
  public UserListRequest L$1;
  public int I$0;
  public Object result;
  public int label;
  public ThreadRepositoryImpl L$0;
  public final ThreadRepositoryImpl this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption, so label 2 becomes 0x80000002 before
    // fetchThreadLikers is re-entered.
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchThreadLikers(null, 0, this);
  }

  public ValueCallStateJ(ThreadRepositoryImpl remoteDataSource, Continuation completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

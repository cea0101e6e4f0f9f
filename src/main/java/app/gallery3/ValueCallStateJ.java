package app.gallery3;

import model.PagingCursor;

public final class ValueCallStateJ extends Gf.c_2 {
  public PagingCursor L$1;
  public int I$0;
  public Object result;
  public int label;
  public ThreadRemoteDataStoreImpl L$0;
  public final ThreadRemoteDataStoreImpl this$0;

  /**
   * Stores the result and sets the label sign bit so fetchThreadLikers resumes with the cursor in
   * L$1 and the count in I$0.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchThreadLikers(null, 0, this);
  }

  public ValueCallStateJ(ThreadRemoteDataStoreImpl remoteDataSource, Ef.e_2 completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

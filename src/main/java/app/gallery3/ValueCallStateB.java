package app.gallery3;

public final class ValueCallStateB extends Gf.c_2 {
  public Object result;
  public int label;
  public ThreadRemoteDataStoreImpl L$0;
  public final ThreadRemoteDataStoreImpl this$0;

  /**
   * Stores the result and sets the label sign bit so claimThreadCode resumes from here.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.claimThreadCode(0L, this);
  }

  public ValueCallStateB(ThreadRemoteDataStoreImpl remoteDataSource, Ef.e_2 completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

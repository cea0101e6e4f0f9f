package app.gallery3;

public final class ValueCallStateK extends Gf.c_2 {
  public Object result;
  public int label;
  public final ThreadRemoteDataStoreImpl this$0;

  /**
   * Stores the result and sets the label sign bit so fetchGroups resumes from here.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.fetchGroups(null, null, null, this);
  }

  public ValueCallStateK(ThreadRemoteDataStoreImpl remoteDataSource, Ef.e_2 completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

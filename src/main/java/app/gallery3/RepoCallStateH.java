package app.gallery3;

public final class RepoCallStateH extends Gf.c_2 {
  public Object result;
  public int label;
  public final ThreadRemoteDataStoreImpl this$0;

  /**
   * Stores the result and sets the label sign bit so preValidateThread resumes from here.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.preValidateThread(null, null, null, null, false, this);
  }

  public RepoCallStateH(ThreadRemoteDataStoreImpl remoteDataSource, Ef.e_2 completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

package app.gallery3;

public final class PrefsCallStateB extends Gf.c_2 {
  public Object result;
  public int label;
  public final ThreadRemoteDataStoreImpl this$0;

  /**
   * Storing the result and setting the label sign bit marks a resume; getLocalThread picks up from
   * this state.
   */
  @Override public final Object t(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this$0.getLocalThread(0L, this);
  }

  public PrefsCallStateB(ThreadRemoteDataStoreImpl remoteDataSource, Ef.e_2 completion) {
    super(completion);
    this.this$0 = remoteDataSource;
  }
}

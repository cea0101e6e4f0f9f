package app.gallery3;

public final class ValueLambda extends Gf.j_2 implements Nf.c_2 {
  // Selects which of the merged lambda bodies this instance runs
  public final int lambdaId;
  public final ThreadRemoteDataStoreImpl this$0;
  public final long $offset;

  /**
   * Each call makes a new instance with the same data source, offset and lambdaId, then runs it at
   * once; any id other than 0 becomes 1.
   */
  @Override public final Object invoke(Object p1) {
    switch (lambdaId) {
      case 0:
        {
          Ef.e_2 completion = (Ef.e_2) p1;
          return new ValueLambda(this$0, $offset, completion, 0).t(Af.l.a);
        }
      default:
        {
          Ef.e_2 completion = (Ef.e_2) p1;
          return new ValueLambda(this$0, $offset, completion, 1).t(Af.l.a);
        }
    }
  }

  /**
   * Both branches do the same work: check the resumed value for a failure, then look up the local
   * entry by offset without suspending.
   */
  @Override public final Object t(Object obj) {
    long offset = $offset;
    ThreadRemoteDataStoreImpl remoteDataSource = this$0;
    switch (lambdaId) {
      case 0:
        {
          Ff.a_2 coroutineSuspended = Ff.a_2.COROUTINE_SUSPENDED;
          y0.c_2.G(obj);
          return remoteDataSource.localDataSource.getById(offset);
        }
      default:
        {
          Ff.a_2 coroutineSuspended = Ff.a_2.COROUTINE_SUSPENDED;
          y0.c_2.G(obj);
          return remoteDataSource.localDataSource.getById(offset);
        }
    }
  }

  public ValueLambda(ThreadRemoteDataStoreImpl remoteDataSource, long offset, Ef.e_2 completion, int lambdaId) {
    super(1, completion);
    this.lambdaId = lambdaId;
    this.this$0 = remoteDataSource;
    this.$offset = offset;
  }
}

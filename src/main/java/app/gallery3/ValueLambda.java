/*
 * A one-argument suspend lambda that looks up a record in ThreadRepositoryImpl's localDataSource
 * by the captured $offset and returns it without suspending. lambdaId chooses the body, but id 0
 * and every other id run the same getById lookup. invoke builds a fresh instance for each call and
 * hands the id on to it.
 */
package app.gallery3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ValueLambda extends SuspendLambda implements Function1<Object, Object> {
  // Selects which of the merged lambda bodies this instance runs
  public final int lambdaId;
  public final ThreadRepositoryImpl this$0;
  public final long $offset;

  /**
   * The only argument is the completion continuation. The new instance carries the same repository
   * and offset, and an id other than 0 is passed on as 1.
   */
  @Override public final Object invoke(Object p1) {
    switch (lambdaId) {
      case 0:
        {
          Continuation completion = (Continuation) p1;
          return new ValueLambda(this$0, $offset, completion, 0).invokeSuspend(Unit.INSTANCE);
        }
      default:
        {
          Continuation completion = (Continuation) p1;
          return new ValueLambda(this$0, $offset, completion, 1).invokeSuspend(Unit.INSTANCE);
        }
    }
  }

  @Override public final Object invokeSuspend(Object obj) {
    long offset = $offset;
    ThreadRepositoryImpl remoteDataSource = this$0;
    switch (lambdaId) {
      case 0:
        {
          CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          // A failed incoming result is rethrown before the lookup, so getById runs only on a
          // successful start.
          ResultKt.throwOnFailure(obj);
          return remoteDataSource.localDataSource.getById(offset);
        }
      default:
        {
          CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          ResultKt.throwOnFailure(obj);
          return remoteDataSource.localDataSource.getById(offset);
        }
    }
  }

  public ValueLambda(ThreadRepositoryImpl remoteDataSource, long offset, Continuation completion, int lambdaId) {
    // The arity of 1 matches the single parameter of Function1.
    super(1, completion);
    this.lambdaId = lambdaId;
    this.this$0 = remoteDataSource;
    this.$offset = offset;
  }
}

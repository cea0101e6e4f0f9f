/*
 * Holds the resume state for ProductResultMapper.dispatch. On resume it keeps the result, sets the
 * sign bit of label to mark a resume, and re-enters dispatch with null and itself as the
 * continuation.
 */
package cylelia;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.group.ProductResultMapper;

public final class ObserveStateContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final ProductResultMapper outer;

  public ObserveStateContinuation(ProductResultMapper mapper, Continuation completion) {
    super(completion);
    this.outer = mapper;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.outer.dispatch(null, this);
  }
}

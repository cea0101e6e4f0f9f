/*
 * Suspension state for ProductResultMapper.dispatch: when this continuation resumes, the value
 * goes into result and dispatch is called again with this object.
 */
package app.gallery3;

import app.group.ProductResultMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefsCallStateE extends ContinuationImpl {
  public Object result;
  public int label;
  public final ProductResultMapper this$0;

  @Override public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORing in Integer.MIN_VALUE marks a re-entry, so label 3 becomes 0x80000003.
    this.label |= Integer.MIN_VALUE;
    return this$0.dispatch(null, this);
  }

  public PrefsCallStateE(ProductResultMapper brandResponseMapper, Continuation completion) {
    super(completion);
    this.this$0 = brandResponseMapper;
  }
}

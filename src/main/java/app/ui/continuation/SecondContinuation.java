/*
 * Holds the suspended state of FetchSponsoredThreadUseCase.fetchSponsoredThread, including params
 * and an extra state slot. invokeSuspend records the result, sets the sign bit of label and calls
 * fetchSponsoredThread again with this object.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SecondContinuation extends ContinuationImpl {
  public final FetchSponsoredThreadUseCase this$0;

  public SecondContinuation(FetchSponsoredThreadUseCase $this, Continuation continuation) {
    super(continuation);
    this.this$0 = $this;
  }

  public Object result;
  public FetchSponsoredThreadParams params;
  public int label;
  public Object state;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.fetchSponsoredThread(null, this);
  }

}

/*
 * Holds the suspended state of a PreferenceModule.resolveCriteria call. On resume, invokeSuspend
 * saves the result, sets the sign bit of label and re-enters resolveCriteria with this object as
 * the continuation it passes.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import image.ImageLoader;

import app.dispatch.PreferenceModule;

public final class ContinuationWithRepository extends ContinuationImpl {
  public final PreferenceModule this$0;
  public ImageLoader loader;
  public int label;

  public ContinuationWithRepository(PreferenceModule $this, Continuation continuation) {
    super(continuation);
    this.this$0 = $this;
  }

  public Object result;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.resolveCriteria(null, this);
  }

}

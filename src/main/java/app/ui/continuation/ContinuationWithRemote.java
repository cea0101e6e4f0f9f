/*
 * Holds the suspended state of a BadgeHelper.resolveRemote call. When resumed, invokeSuspend
 * stores the incoming result, sets the sign bit of label and calls resolveRemote again with this
 * object as its continuation.
 */
package app.ui.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import image.ImageLoader;

import app.dispatch.BadgeHelper;

public final class ContinuationWithRemote extends ContinuationImpl {
  public final BadgeHelper this$0;
  public ImageLoader loader;
  public int label;

  public ContinuationWithRemote(BadgeHelper $this, Continuation continuation) {
    super(continuation);
    this.this$0 = $this;
  }

  public Object result;

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.resolveRemote(null, this);
  }

}

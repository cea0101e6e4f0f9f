/*
 * Holds the resume state for PreferenceModule.fetchPreferences. When resumed, invokeSuspend stores
 * the incoming result and sets the sign bit of label to mark a resume. It then calls
 * fetchPreferences again with itself as the continuation.
 */
package app.torsaro;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch.PreferenceModule;

public final class StateContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final PreferenceModule this$0;
  public PreferenceModule source;

  public StateContinuation(PreferenceModule module, Continuation completion) {
    super(completion);
    this.this$0 = module;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    int i = this.label;
    this.label = i | Integer.MIN_VALUE;
    return this.this$0.fetchPreferences(null, this);
  }
}

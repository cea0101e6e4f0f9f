/*
 * Holds the resume state for SettingsRepository.refreshPreferences. On resume it keeps the result,
 * sets label's sign bit to mark a resume, and re-enters refreshPreferences with null arguments and
 * itself as the continuation.
 */
package coroutine.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final SettingsRepository this$0;
  public SettingsRepository source;

  public ResumableContinuation(SettingsRepository repository, Continuation completion) {
    super(completion);
    this.this$0 = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    int i = this.label;
    this.label = i | Integer.MIN_VALUE;
    return this.this$0.refreshPreferences(null, null, this);
  }
}

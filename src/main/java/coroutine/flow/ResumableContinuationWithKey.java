/*
 * Holds the resume state for SettingsRepository.load. On resume it stores the result, sets the
 * sign bit of label to mark a resume, and calls load again with itself as the continuation. It
 * also carries the state, info and key fields, which this class never sets itself.
 */
package coroutine.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.teldelor.model.MssuData;

import app.threads.list.ThreadListInfo;

public final class ResumableContinuationWithKey extends ContinuationImpl {
  public MssuData state;
  public ThreadListInfo info;
  public String key;
  public Object result;
  public int label;
  public final SettingsRepository this$0;
  public SettingsRepository source;

  public ResumableContinuationWithKey(SettingsRepository repository, Continuation completion) {
    super(completion);
    this.this$0 = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    int i = this.label;
    this.label = i | Integer.MIN_VALUE;
    return this.this$0.load(null, this);
  }
}

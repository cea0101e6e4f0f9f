/*
 * Resume frame for SuspendMapper.emit. It keeps the resumed result and label, and invokeSuspend
 * calls emit again with this frame.
 */
package app.database;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoSyncContinuation extends ContinuationImpl {
    public final SuspendMapper repo;
    public Object result;
    public int label;
    public RepoSyncContinuation(SuspendMapper repo, Continuation $completion) {
        super($completion);
        this.repo = repo;
    }
    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption.
        this.label |= Integer.MIN_VALUE;
        return repo.emit(null, this);
    }
}

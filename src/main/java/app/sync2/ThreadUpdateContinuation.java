package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.entity.SearchHistoryItemEntity;
import app.threaddetail2.Logger;

public final class ThreadUpdateContinuation extends ContinuationImpl {
    public SearchHistoryItemEntity pendingResult;
    public ListMapper owner;
    public Object result;
    public int label;

    @Override // ContinuationImpl
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger.updateThread(null, null, null, null, this);
    }

    public ThreadUpdateContinuation(Continuation continuation) {
        super(continuation);
    }
}

package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.thread.util.ThreadUtils;
import java.util.List;

public final class ThreadRefreshContinuation extends ContinuationImpl {
    public List pendingList;
    public ThreadReadDao owner;
    public Object result;
    public int label;

    @Override // ContinuationImpl
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThreadUtils.syncThreadItems(null, null, this);
    }

    public ThreadRefreshContinuation(Continuation continuation) {
        super(continuation);
    }
}

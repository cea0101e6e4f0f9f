package app.sync2;

import Ef.e_2;
import Gf.c_2;
import app.thread.util.ThreadUtils;
import java.util.List;

public final class ThreadRefreshContinuation extends c_2 {
    public List pendingList;
    public ThreadReadDao owner;
    public Object result;
    public int label;

    @Override // Gf.c_2
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ThreadUtils.syncThreadItems(null, null, this);
    }

    public ThreadRefreshContinuation(e_2 continuation) {
        super(continuation);
    }
}

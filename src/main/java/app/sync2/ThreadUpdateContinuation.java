package app.sync2;

import Ef.e_2;
import Gf.c_2;
import app.entity.SearchHistoryItemEntity;
import app.threaddetail2.Logger;

public final class ThreadUpdateContinuation extends c_2 {
    public SearchHistoryItemEntity pendingResult;
    public ListMapper owner;
    public Object result;
    public int label;

    @Override // Gf.c_2
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger.updateThread(null, null, null, null, this);
    }

    public ThreadUpdateContinuation(e_2 continuation) {
        super(continuation);
    }
}

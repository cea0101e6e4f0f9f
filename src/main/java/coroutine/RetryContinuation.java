package coroutine;

import app.tagged.LoaderManagerCompat;

import Ef.e_2;

import Gf.c_2;

/**
 * Keeps label and result for LoaderManagerCompat.fetchWithDelay between suspensions.
 */
public final class RetryContinuation extends c_2 {
    public int label;
    public Object result;
    public final LoaderManagerCompat this$0;

    public RetryContinuation(LoaderManagerCompat loaderManagerCompat, e_2 continuation) {
        super(continuation);
        this.this$0 = loaderManagerCompat;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // The sign bit marks a resume before fetchWithDelay is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchWithDelay(0L, this);
    }
}

/*
 * Carries ActionTypeMapper.queryThreadDataByKey across suspension, keeping its HeaderBannerMetaDao
 * owner and key alongside the resume result and label.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.thread.util.ActionTypeMapper;

/**
 * Continuation state for {@code ActionTypeMapper.queryThreadDataByKey}.
 */
public final class QueryContinuation extends ContinuationImpl {
    
    public HeaderBannerMetaDao owner;
    
    public Object result;
    public int label;
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, then re-enters queryThreadDataByKey with two null arguments
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return ActionTypeMapper.queryThreadDataByKey(null, null, this);
    }
    
    public String key;
    
    public QueryContinuation(Continuation $completion) {
        super($completion);
    }

}

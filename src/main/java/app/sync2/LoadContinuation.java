/*
 * Carries ThreadDetailUtils.loadThreadTopItems across suspension. Besides the resume result and
 * label, it has fields for the UserFullMetaDao owner, an ItemDao, a dispatcher provider, a Marker
 * clock and a User.
 */
package app.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.flow2.CoroutineDispatcherProvider;
import app.paging2.Marker;
import app.threads.list.User;
import app.threaddetail2.ThreadDetailUtils;

/**
 * Continuation state for {@code ThreadDetailUtils.loadThreadTopItems}.
 */
public final class LoadContinuation extends ContinuationImpl {

    public UserFullMetaDao owner;
    public ItemDao itemDao;

    public CoroutineDispatcherProvider dispatcherProvider;

    public Marker marker;

    public User user;
    
    public Object result;
    public int label;
    
    public LoadContinuation(Continuation $completion) {
        super($completion);
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label, then re-enters loadThreadTopItems with twelve null arguments
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return ThreadDetailUtils.loadThreadTopItems(null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
    
}

/*
 * Collects ThreadDetailScreen values and passes each one, with the thread type, subscription flag,
 * thread id, notify flag, title and message fixed at construction, to
 * ThreadDetailViewModel2.refreshThread. Each emit is one refreshThread call.
 */
package app.threaddetail;

import com.pelnono.presentation.thread.ThreadType;
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThreadDetailFlowCollector2 implements FlowCollector {
    public final boolean isSubscribed;
    public final String message;
    public final boolean notify;
    public final ThreadDetailViewModel2 repository;
    public final Long threadId;
    public final ThreadType threadType;
    public final String title;

    public ThreadDetailFlowCollector2(ThreadDetailViewModel2 threadDetailViewModel2, ThreadType threadType, boolean z, Long l, boolean z2, String str, String str2) {
        this.repository = threadDetailViewModel2;
        this.threadType = threadType;
        this.isSubscribed = z;
        this.threadId = l;
        this.notify = z2;
        this.title = str;
        this.message = str2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object refreshThread = ThreadDetailViewModel2.refreshThread(this.repository, this.threadType, this.isSubscribed, this.threadId, this.notify, this.title, this.message, (ThreadDetailScreen) obj, continuation);
        // If refreshThread suspends, COROUTINE_SUSPENDED goes back so the caller suspends too; any
        // other result becomes Unit, which is what emit completes with.
        return refreshThread == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshThread : Unit.INSTANCE;
    }
}

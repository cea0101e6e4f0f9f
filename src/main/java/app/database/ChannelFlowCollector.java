/*
 * Flow that wraps an upstream flow of thread data for one thread id. Each upstream value goes to a
 * per-collection collector bound to the repository and the thread id. The class id picks that
 * collector: ThreadDetailFlow or ThreadIconUrlFlow. DataSourceRepository.fetchSnapshot builds it
 * with id 0. collect returns Unit when the upstream completes and the suspension marker when it
 * suspends.
 */
package app.database;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class ChannelFlowCollector implements Flow {
    /**
     * Chooses the wrapping collector. 0 selects ThreadDetailFlow and every other value selects
     * ThreadIconUrlFlow.
     */
    public final int $r8$classId;
    public final Flow $var_flow;
    public final DataSourceRepository $var__app_database_DataSourceRepository;
    public final long $var__threadId;

    public ChannelFlowCollector(Flow $var_flow, DataSourceRepository this_$receiver, long $threadId, int i) {
        this.$r8$classId = i;
        this.$var_flow = $var_flow;
        this.$var__app_database_DataSourceRepository = this_$receiver;
        this.$var__threadId = $threadId;
    }

    @Override  // eg.Flow
    public final Object collect(FlowCollector collector, Continuation $this$collect_u24default) {
        switch (this.$r8$classId) {
            case 0:
                // A new wrapper is made on every collect call, so separate collectors never share
                // per-collection state.
                ThreadDetailFlow threadDetailFlow = new ThreadDetailFlow(collector, this.$var__app_database_DataSourceRepository, this.$var__threadId);
                Object collect = this.$var_flow.collect(threadDetailFlow, $this$collect_u24default);
                // Any completed result is turned into Unit, and suspension passes through
                // unchanged. The second check then returns Unit or the suspension marker to the
                // caller.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            default:
                ThreadIconUrlFlow threadIconUrlFlow = new ThreadIconUrlFlow(collector, this.$var__app_database_DataSourceRepository, this.$var__threadId);
                Object collect2 = this.$var_flow.collect(threadIconUrlFlow, $this$collect_u24default);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
        }
    }
}

/*
 * A Flow that, when collected, collects the ReminderFlow given at construction. It routes that
 * flow through a new PriceCompareCollector wrapping the downstream collector, the three DAOs and
 * the constant 4.
 */
package app.database2;

import app.pricecomparison.PriceCompareCollector;
import app.reminder.ReminderFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorWrapper2 implements Flow {
    public final Flow upstream;
    public final DestinationDao source;
    public final ReminderCountDao sink;
    public final ChangeCountDao mapper;

    public FlowCollectorWrapper2(ReminderFlow reminderFlow, ChangeCountDao mapperDao, DestinationDao source, ReminderCountDao sink) {
        this.upstream = reminderFlow;
        this.mapper = mapperDao;
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The collector receives the DAOs in the order mapper, source, sink, which differs from
        // the constructor's parameter order.
        Object collect = upstream.collect(new PriceCompareCollector(flowCollector, mapper, source, sink, 4), continuation);
        // If the upstream suspends, the suspension marker is returned unchanged so the caller
        // suspends too. Any finished result becomes Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}

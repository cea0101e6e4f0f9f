/*
 * Cold flow that, when collected, wraps the downstream collector in a CommentGapSync holding the
 * ListRepository and the Outcome mapper. It then collects the ReminderFlow given at construction
 * into that CommentGapSync, and the variant picks its mode.
 */
package app.database;

import app.model.outcome.Outcome;
import app.reminder.ReminderFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerFlow implements Flow {
    public final int variant;
    public final ListRepository dao;
    public final Outcome mapper;
    public final Flow upstream;

    /**
     * Although the field is a plain Flow, the constructor only accepts a ReminderFlow as upstream.
     */
    public ProducerFlow(ReminderFlow reminderFlow, ListRepository listRepository, Outcome mapper, int i) {
        this.variant = i;
        this.upstream = reminderFlow;
        this.dao = listRepository;
        this.mapper = mapper;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variant 0 gives mode 0. Every other value, negative ones included, gives mode 1, so
        // variant 2 behaves like 1.
        switch (this.variant) {
            case 0:
                CommentGapSync gapSync = new CommentGapSync(flowCollector, this.dao, this.mapper, 0);
                Object collect = this.upstream.collect(gapSync, continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                // Returning the suspended marker tells the caller that upstream collection has not
                // finished. Otherwise collection completed and Unit is returned.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            default:
                CommentGapSync gapSync2 = new CommentGapSync(flowCollector, this.dao, this.mapper, 1);
                Object collect2 = this.upstream.collect(gapSync2, continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

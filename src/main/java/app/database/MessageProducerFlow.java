/*
 * Cold flow that, on collection, wraps the downstream collector in a ResolvedListMapper bound to
 * the repository and collects the upstream flow into it. The variant chooses the mapper's mode,
 * and LorlazaRepository passes 1.
 */
package app.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MessageProducerFlow implements Flow {
    public final int variant;
    public final LorlazaRepository repository;
    public final Flow upstream;

    public MessageProducerFlow(Flow reminderFlow, LorlazaRepository lorlazaRepository, int i) {
        this.variant = i;
        this.upstream = reminderFlow;
        this.repository = lorlazaRepository;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only 0 has its own case. Any other variant, for example 1 or 7, takes the default branch
        // and builds the mapper in mode 1.
        switch (this.variant) {
            case 0:
                ResolvedListMapper mapper = new ResolvedListMapper(flowCollector, this.repository, 0);
                Object collect = this.upstream.collect(mapper, continuation);
                // A result other than COROUTINE_SUSPENDED means upstream collection finished, so
                // it is reported as Unit. The suspended marker is passed back so the caller waits.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                break;
            default:
                ResolvedListMapper mapper2 = new ResolvedListMapper(flowCollector, this.repository, 1);
                Object collect2 = this.upstream.collect(mapper2, continuation);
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

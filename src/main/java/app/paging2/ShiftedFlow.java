/*
 * Adapts an upstream flow for one collector. Each collect call wraps the given collector in either
 * a SuspendMapper or a CollectorWrapper, picked by the variant fixed at construction, and then
 * collects upstream into that wrapper. Each call builds a fresh wrapper, so no wrapper state is
 * shared between collections. Both fields are final, so a given instance always uses the same
 * wrapper and the same int argument.
 */
package app.paging2;

import Af.Unit;
import Ef.Continuation;
import Ff.CoroutineSingletons;
import app.database.SuspendMapper;
import app.flow.CollectorWrapper;
import eg.Flow;
import eg.FlowCollector;

/**
 * Collects the upstream flow through a wrapping collector whose mode
 * is chosen by {@link #variant}.
 */
public final class ShiftedFlow implements Flow {

    /**
     * Selects the wrapper. Values 0 to 16 give SuspendMapper with argument variant + 10, 17 and 18
     * give arguments 28 and 29, and every other value, negatives included, gives CollectorWrapper
     * with argument 0.
     */
    public final int variant;

    /**
     * The flow that is collected into the wrapper chosen by variant, once per collect call.
     */
    public final Flow upstream;
    
    /**
     * Stores both values without checks; an out-of-range variant is accepted here and only lands
     * in the default branch of collect.
     */
    public ShiftedFlow(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }
    
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation $completion) {
        // Every branch has the same shape and differs only in the wrapper and its int argument;
        // for example, variant 3 builds SuspendMapper(flowCollector, 13) and collects upstream
        // into it.
        switch (this.variant) {
            // From here through case 16 the argument is variant plus 10, so case 0 uses 10 and
            // case 16 uses 26.
            case 0:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 10);
                    // Upstream receives only the wrapper, so the caller's collector sees nothing
                    // from upstream except what the SuspendMapper passes on.
                    Object result = upstream.collect(mapper, $completion);
                    // If upstream.collect returned COROUTINE_SUSPENDED, that marker goes back to
                    // the caller unchanged; any other return value is replaced by Unit.INSTANCE,
                    // so a finished collection always reports Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 11);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 12);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 13);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 14);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 5:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 15);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 6:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 16);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 7:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 17);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 8:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 18);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 9:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 19);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 10:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 20);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 11:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 21);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 12:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 22);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 13:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 23);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 14:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 24);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 15:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 25);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 16:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 26);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            // The plus-10 rule stops here: variant 17 uses 28 and variant 18 uses 29, so no
            // variant yields 27.
            case 17:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 28);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 18:
                {
                    SuspendMapper mapper = new SuspendMapper(flowCollector, 29);
                    Object result = upstream.collect(mapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            // Reached for any variant outside 0 to 18, including negatives; the wrapper here is a
            // CollectorWrapper with argument 0 rather than a SuspendMapper.
            default:
                {
                    CollectorWrapper wrapper = new CollectorWrapper(flowCollector, 0);
                    Object result = upstream.collect(wrapper, $completion);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
    
}

/*
 * Builds a Flow that, once collected, collects the upstream reminder flow through a new
 * SearchSectionLoader. The loader carries the downstream collector, the database source, the key
 * and both DAOs. Nothing runs until collect is called, and each collect builds a fresh loader.
 */
package app.database2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import reminders.ReminderFlow;

public final class FlowCollectorWrapper implements Flow {
    public final Flow upstream;
    public final DatabaseSource databaseSource;
    public final String key;
    public final ThreadRelationsDao2 threadRelationsDao;
    public final DestinationDao destinationDao;

    public FlowCollectorWrapper(final ReminderFlow upstream, final DatabaseSource databaseSource, final String key, final ThreadRelationsDao2 threadRelationsDao, final DestinationDao destinationDao) {
        this.upstream = upstream;
        this.databaseSource = databaseSource;
        this.key = key;
        this.threadRelationsDao = threadRelationsDao;
        this.destinationDao = destinationDao;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        final ThreadRelationsDao2 d = this.threadRelationsDao;
        final DestinationDao e = this.destinationDao;
        final DatabaseSource b = this.databaseSource;
        final String c = this.key;
        final Object collect = this.upstream.collect(new SearchSectionLoader(collector, b, c, d, e, 0), continuation);
        // COROUTINE_SUSPENDED tells the caller that the upstream suspended and will resume later;
        // any other result means collection finished, and that is reported as Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}

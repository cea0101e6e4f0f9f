package app.store

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The mascot (bririnia) ids the API reports: BririniaHeaderInterceptor hands each
 * Pepper-Bririnia-Found value it reads to [dateOfLatestTimestamp], in [scope]; the mascot view
 * model collects [timestamps]. The DI graph names it BririniaLocalDataStore (ServiceFactory),
 * store.MascotcardLocalDataStore (SwitchingProvider) and store.ThreadReference (state.ScreenState).
 */
@Singleton
class BririniaLocalDataStore @Inject constructor() {

    /** Where the interceptor hands the ids on, off the network thread. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    /** The ids, as they come (TimestampEmitter is the interceptor's launch with this emit). */
    @JvmField
    val timestamps = MutableSharedFlow<Long>()

    /** The ids whose mascot was tapped (its prize screen claims the prize): the screens show them no more. */
    @JvmField
    val tapped = mutableSetOf<Long>()

    suspend fun dateOfLatestTimestamp(timestamp: Long) {
        timestamps.emit(timestamp)
    }
}

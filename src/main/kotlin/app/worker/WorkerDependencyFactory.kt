package app.worker

import androidx.core.app.NotificationManagerCompat
import app.analytics2.ShareThreadReportUseCase
import app.database.StoreHolder
import app.database2.AndroidTemplateNotificationDao
import app.database2.NotificationSourceDao
import app.remote.AnalyticsEventReportRepository
import app.remote.RemoteSource
import notification.AndroidNotificationManager
import notification.AndroidNotificationRepository

/**
 * The worker graph's one-slot factories (AppWorkerFactory's `(provider, index)` calls): [index] picks the binding get()
 * builds from the single wrapped provider; each get() builds a new instance.
 */
class WorkerDependencyFactory(
    instanceProvider: dagger.internal.Provider<*>,
    private val index: Int,
) : dagger.internal.Factory<Any> {

    private val provider: javax.inject.Provider<*> = instanceProvider

    override fun get(): Any = when (index) {
        11 -> AndroidNotificationRepository(provider.get() as AndroidTemplateNotificationDao)
        12 -> AndroidNotificationManager(provider.get() as NotificationManagerCompat)
        25 -> StoreHolder(provider.get() as NotificationSourceDao)
        26 -> RemoteSource(provider.get() as StoreHolder)
        29 -> ShareThreadReportUseCase(provider.get() as AnalyticsEventReportRepository)
        else -> throw AssertionError(index)
    }
}

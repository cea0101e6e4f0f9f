package app.account.session

import app.flow2.CoroutineDispatcherProvider
import app.sync2.CacheDao

/**
 * The preferences kept for the user whether signed in or not (table anonymous_user_data): the use
 * cases of this package read and write them through [notificationRepository].
 */
class AnonymousUserPreferencesLocalDataStore(
    val dispatcherProvider: CoroutineDispatcherProvider,
    val notificationRepository: CacheDao,
)

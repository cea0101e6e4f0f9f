package app.account.session

/**
 * Saves the time frame last picked on the hottest list, as its position, where
 * app.home.AppInstanceInfoCache.hottestTimeFrame reads it back.
 */
class SaveHottestCurrentTimeFrameFilterUseCase(private val store: AnonymousUserPreferencesLocalDataStore) {
    suspend fun save(position: Int) {
        SaveHottestTimeframeFilter(position)(store)
    }
}

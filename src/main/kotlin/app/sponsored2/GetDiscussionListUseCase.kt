package app.sponsored2

import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.account.session.SaveDiscussionFilterGroup
import app.group3.GroupFilter
import kotlinx.coroutines.withContext

/**
 * Saves the group filter of the discussion list (the group the user picked last), so that the
 * list opens on it next time: the value DiscussionFilterLoader reads back.
 */
class GetDiscussionListUseCase(private val store: AnonymousUserPreferencesLocalDataStore) {
    suspend fun execute(filter: GroupFilter) {
        withContext(store.dispatcherProvider.io) {
            SaveDiscussionFilterGroup(filter.groupId, filter.groupName)(store)
        }
    }
}

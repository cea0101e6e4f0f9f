/*
 * Stores one keyword suggestion. If it carries a subscribed keyword, DeleteByIdTask first runs for
 * that keyword id in its own transaction. BackgroundTask then runs in a second transaction with
 * one KeywordEntity and zero or one SubscribedKeywordEntity.
 */
package app.sync2

import androidx.room.CoroutinesRoom
import app.database.query.BackgroundTask
import app.entity.KeywordEntity
import app.entity.SubscribedKeywordEntity
import app.keyword.data.KeywordSuggestion
import firebase.installations.DeleteByIdTask
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.UpdateTopBadgesCoroutine(entity: KeywordSuggestion, providers: FlowWrapper) {
    // The delete and the later insert are separate transactions, so a failure in the insert leaves
    // the old keyword already removed.
    entity.subscribedKeyword?.let { old ->
        CoroutinesRoom.execute(providers.database, true, DeleteByIdTask(providers, old.keywordId, 3))
    }
    // The subscribed list is empty exactly when subscribedKeyword is null, the same case in which
    // the delete above is skipped.
    CoroutinesRoom.execute(
        providers.database,
        true,
        BackgroundTask(
            providers,
            listOf(
                KeywordEntity(
                    entity.accentColor,
                    entity.highlightColor,
                    entity.hash,
                    entity.keyword,
                    entity.pushNotification
                )
            ),
            listOfNotNull(entity.subscribedKeyword?.let { subscribed ->
                SubscribedKeywordEntity(
                    subscribed.highlightColor,
                    subscribed.keywordId,
                    subscribed.hash,
                    subscribed.keyword,
                    subscribed.pushNotification
                )
            }),
            6
        )
    )
}

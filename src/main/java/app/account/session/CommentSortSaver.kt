/*
 * Writes one row through upsertUser under Key.LAST_COMMENT_SORT_BY, holding commentSort.value as
 * its text.
 */
package app.account.session

import keys.Key
import app.model.CommentSort
import app.preferences.entity.CounterEntity

/**
 * Stores the last used comment sort.
 */
suspend fun AuthenticatedUserRepository.saveCommentSort(commentSort: CommentSort) {
    authenticatedUserDao.upsertUser(
        CounterEntity(
            authenticatedUserKey = Key.LAST_COMMENT_SORT_BY,
            value = commentSort.value
        )
    )
}

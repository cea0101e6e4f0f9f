/*
 * True when the comment list DAO finds a non-null match for the hashed list key and comment id.
 */
package app.database

import app.lists.ListKey

suspend fun ListRepository.commentListExists(listId: ListKey, commentId: Long): Boolean =
    commentListDao.hasListByUserId(listId.toHashed(), commentId) != null

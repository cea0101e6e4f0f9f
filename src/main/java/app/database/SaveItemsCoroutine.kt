/*
 * Converts items through cacheStore.map. It passes the result to ThreadListDao2.replaceList when
 * left is true, and to messageDao.insertAll otherwise.
 */
package app.database

import app.database2.ThreadListDao2

internal suspend fun MessageDependencies.saveItems(
    items: List<Any>,
    left: Boolean,
) {
    val insertable = cacheStore.map(items) as List<Any>
    if (left) {
        ThreadListDao2.replaceList(messageDao, insertable)
    } else {
        messageDao.insertAll(insertable)
    }
}

/*
 * Forwards two ids and four DAOs from the image cache wrapper, in a fixed order, to the database's
 * prune call.
 */
package app.database

suspend fun ListRepository.deleteOld(firstId: Long, secondId: Long) {
    val wrapper = imageCache
    val commentDao = wrapper.commentDao
    val maintenanceDao = wrapper.maintenanceDao
    val commentListDao = wrapper.commentListDao
    val database = wrapper.database
    database.prune(maintenanceDao, commentListDao, commentDao, wrapper.relatedDao, firstId, secondId)
}

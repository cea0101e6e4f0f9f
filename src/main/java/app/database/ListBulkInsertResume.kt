/*
 * Passes the list id, shared marker, DAOs and items to the ranking writer's merge, then returns
 * the input size rather than a count from the writer.
 */
package app.database

suspend fun TierLevelSource.bulkInsertList(
    id: Long,
    isTop: Boolean,
    items: List<TopListDto>
): Int {
    rankingWriter.mergeListRanking(
        id,
        marker,
        itemDao,
        itemRepository,
        threadCleanupDao,
        dispatchers,
        items,
        isTop
    )
    return items.size
}
